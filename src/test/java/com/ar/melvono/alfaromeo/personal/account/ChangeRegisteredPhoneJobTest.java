/*
 * Follows the phone change: the registered-phone screen shows the current number, and its toolbar
 * menu leads to the password check with from = 1. From there it goes to new-phone entry and the
 * SMS code screen. The code is read from the CarCloud server's last code for the new phone, so no
 * SMS is needed. After the confirm the app goes to /login; the new phone then logs in with the
 * unchanged password, the personal centre shows it, and the old phone is refused.
 */
package com.ar.melvono.alfaromeo.personal.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.testing.CarCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import carcloud.CloudState;

/**
 * The registered phone is changed after the login password is checked and the new phone's SMS
 * code is entered; the app logs out, the new phone logs in and the centre shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeRegisteredPhoneJobTest {

    @Test
    public void newPhoneLogsInAndShowsInTheCentre() {
        CloudState.User u = PersonalSteps.signIn("换号用户");
        String phone = PersonalSteps.newPhone();
        Activity account = PersonalSteps.open("/personal/account");
        PersonalSteps.waitText((TextView) account.findViewById(R.id.tv_nick), "换号用户");

        account.findViewById(R.id.ll_phone).performClick();
        Activity registered = PersonalSteps.open(PersonalSteps.next("/account/register/phone"));
        assertEquals(u.phone, ((TextView) registered.findViewById(R.id.tv_phone)).getText().toString());
        registered.findViewById(com.tencent.cloud.uikit.R.id.uikit_toolbar_menu).performClick();
        Intent checkIntent = PersonalSteps.next("/check/pass");
        // Reading with default 0 makes a missing extra fail against the expected 1.
        assertEquals(1, checkIntent.getIntExtra("from", 0));
        Activity check = PersonalSteps.open(checkIntent);
        ((EditText) check.findViewById(R.id.et_pass)).setText(PersonalSteps.PASSWORD);
        check.findViewById(R.id.tv_next).performClick();

        Activity input = PersonalSteps.open(PersonalSteps.next("/input/new/phone"));
        ((EditText) input.findViewById(R.id.et_phone)).setText(phone);
        input.findViewById(R.id.tv_next).performClick();
        Activity captcha = PersonalSteps.open(PersonalSteps.next("/input/captcha"));
        ((EditText) captcha.findViewById(R.id.pcv_captcha)).setText(CarCloud.server().lastCode(phone));
        PersonalSteps.confirm();
        PersonalSteps.next("/login");

        assertTrue(PersonalSteps.login(phone, PersonalSteps.PASSWORD));
        Activity centre = PersonalSteps.open("/personal/center");
        PersonalSteps.waitText((TextView) centre.findViewById(R.id.tv_phone), phone);
        // The old number no longer logs in, even with the same password.
        assertFalse(PersonalSteps.login(u.phone, PersonalSteps.PASSWORD));
    }
}
