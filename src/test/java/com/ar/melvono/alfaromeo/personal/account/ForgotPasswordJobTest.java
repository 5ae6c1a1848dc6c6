/*
 * Walks the forgotten-password path: account screen, password check, forget link, SMS code screen,
 * reset screen. The code typed in is the last one the CarCloud server recorded for the user's
 * phone. After the new password is confirmed and the login screen starts, two direct SRP logins
 * through PersonalSteps.login check it: the new password must succeed and PASSWORD, set by signIn,
 * must fail.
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
 * Forgot password from the password check: an SMS code to the registered phone, then a new
 * password; the app logs out, the new password logs in and the old one no longer does.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordJobTest {

    @Test
    public void newPasswordLogsInAfterTheCode() {
        CloudState.User u = PersonalSteps.signIn("忘密码用户");
        Activity account = PersonalSteps.open("/personal/account");
        PersonalSteps.waitText((TextView) account.findViewById(R.id.tv_nick), "忘密码用户");

        account.findViewById(R.id.ll_reset_pass).performClick();
        Activity check = PersonalSteps.open(PersonalSteps.next("/check/pass"));
        check.findViewById(R.id.tv_forget_pass).performClick();
        Activity captcha = PersonalSteps.open(PersonalSteps.next("/input/captcha"));
        // The countdown text shows once the send has been made, so lastCode is read only after it;
        // read earlier, it may not hold this code yet.
        PersonalSteps.waitUntilText((TextView) captcha.findViewById(R.id.tv_count_down), "重新获取(");
        ((EditText) captcha.findViewById(R.id.pcv_captcha)).setText(CarCloud.server().lastCode(u.phone));

        Intent reset = PersonalSteps.next("/reset/pass");
        // This path opens the reset screen with from 10, and the test pins that value.
        assertEquals(10, reset.getIntExtra("from", 0));
        Activity pass = PersonalSteps.open(reset);
        ((EditText) pass.findViewById(R.id.et_pass)).setText("forgot2468");
        ((EditText) pass.findViewById(R.id.et_pass2)).setText("forgot2468");
        pass.findViewById(R.id.tv_modify).performClick();
        // The login screen is expected only after the dialog's right button is tapped.
        PersonalSteps.confirm();
        PersonalSteps.next("/login");

        assertTrue(PersonalSteps.login(u.phone, "forgot2468"));
        assertFalse(PersonalSteps.login(u.phone, PersonalSteps.PASSWORD));
    }
}
