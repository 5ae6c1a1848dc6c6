/*
 * Follows the password change from the account screen: /check/pass takes the current password,
 * then /reset/pass takes the new one twice. After the confirm, the app is expected to go to
 * /login. PersonalSteps.next returns each routed intent and open starts it. The end logs in
 * against the server with the new and the old password.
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import carcloud.CloudState;

/**
 * The login password is changed after the current one is checked; the app logs out, the new
 * password logs in and the old one no longer does.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordJobTest {

    @Test
    public void newPasswordLogsIn() {
        CloudState.User u = PersonalSteps.signIn("改密用户");
        Activity account = PersonalSteps.open("/personal/account");
        PersonalSteps.waitText((TextView) account.findViewById(R.id.tv_nick), "改密用户");

        account.findViewById(R.id.ll_reset_pass).performClick();
        Activity check = PersonalSteps.open(PersonalSteps.next("/check/pass"));
        ((EditText) check.findViewById(R.id.et_pass)).setText(PersonalSteps.PASSWORD);
        check.findViewById(R.id.tv_next).performClick();

        Intent reset = PersonalSteps.next("/reset/pass");
        // The reset screen is expected to get from = 9, while the phone flow's check screen gets
        // 1; 0 is the default when the extra is absent.
        assertEquals(9, reset.getIntExtra("from", 0));
        Activity pass = PersonalSteps.open(reset);
        ((EditText) pass.findViewById(R.id.et_pass)).setText("newpass789");
        ((EditText) pass.findViewById(R.id.et_pass2)).setText("newpass789");
        pass.findViewById(R.id.tv_modify).performClick();
        PersonalSteps.confirm();
        // Logging out shows up as a start of /login.
        PersonalSteps.next("/login");

        assertTrue(PersonalSteps.login(u.phone, "newpass789"));
        // The old password must now be refused.
        assertFalse(PersonalSteps.login(u.phone, PersonalSteps.PASSWORD));
    }
}
