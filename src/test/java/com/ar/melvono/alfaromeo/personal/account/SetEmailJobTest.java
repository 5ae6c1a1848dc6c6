/*
 * With no email on the account, the email row must start the set-email screen with from 2. The
 * test types an address and taps next. On the code screen it types the last code the server
 * recorded for that address. The account screen must then be started again and show the address.
 */
package com.ar.melvono.alfaromeo.personal.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.testing.CarCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * With no email yet, the email row leads to setting one; the code mailed by the stand-in confirms it
 * and the account screen shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class SetEmailJobTest {

    @Test
    public void emailIsSetThroughItsCode() {
        PersonalSteps.signIn("邮箱用户");
        Activity account = PersonalSteps.open("/personal/account");
        PersonalSteps.waitText((TextView) account.findViewById(R.id.tv_nick), "邮箱用户");

        account.findViewById(R.id.ll_email).performClick();
        Intent setting = PersonalSteps.next("/setting/email");
        // A from of 2 marks this set-email path, and the test pins that value.
        assertEquals(2, setting.getIntExtra("from", 0));
        Activity email = PersonalSteps.open(setting);
        ((EditText) email.findViewById(R.id.et_mail)).setText("owner@example.com");
        email.findViewById(R.id.tv_next).performClick();

        // The code is looked up by the email address, just as SMS codes are looked up by phone.
        Activity captcha = PersonalSteps.open(PersonalSteps.next("/input/captcha"));
        ((EditText) captcha.findViewById(R.id.pcv_captcha))
                .setText(CarCloud.server().lastCode("owner@example.com"));

        Activity back = PersonalSteps.open(PersonalSteps.next("/personal/account"));
        // waitText is used because the address appears only after the account screen loads the
        // profile.
        PersonalSteps.waitText((TextView) back.findViewById(R.id.tv_email), "owner@example.com");
    }
}
