/*
 * One Robolectric test drives the password reset from the login screen using the
 * AccountTestSupport helpers. Each screen is opened from the intent its predecessor launched,
 * which started returns. The steps only work in this order: request the reset, confirm the SMS
 * code, set the new password, dismiss the success dialog, then log in again.
 */
package com.ar.melvono.alfaromeo.account;

import static com.ar.melvono.alfaromeo.account.AccountTestSupport.click;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.clickInDialog;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.dialogWith;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.enterCode;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.logIn;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.newPhone;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.open;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.screen;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.seedAccount;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.started;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.ar.melvono.alfaromeo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * Forgot password: from the login screen, SMS code, a new password, and the new password logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordJobTest {

    @Test
    public void newPasswordThenLogsIn() {
        String phone = newPhone();
        // The account starts with a different password, so reaching home with the new one at the
        // end shows that the reset replaced it.
        seedAccount(phone, "old12345");
        Activity login = open("/login");
        click(login, R.id.tv_forget_pass);
        Activity step1 = open(started(login));
        enterCode(step1, phone);
        click(step1, R.id.tv_next);
        Intent next = started(step1);
        assertEquals(".account.activity.ForgetPassActivity", screen(next));

        Activity step2 = open(next);
        type(step2, R.id.et_pass, "new12345");
        type(step2, R.id.et_pass2, "new12345");
        click(step2, R.id.tv_commit);
        // The success dialog has to be waited for and dismissed with its right button before the
        // screen starts login again.
        dialogWith("密码重置成功");
        clickInDialog(R.id.tv_right);
        Intent relogin = started(step2);
        assertEquals(".account.activity.LoginActivity", screen(relogin));

        // logIn's result goes to screen, which must name the home activity for the new password to
        // count as working.
        assertEquals(".module.home.HomeActivity", screen(logIn(open(relogin), phone, "new12345")));
    }
}
