/*
 * Three Robolectric tests type into the login screen, which is opened by its router path. They
 * judge each outcome from dialogs, the login_status preference, widget state and the activity's
 * started-intent queue. Each test seeds its account under a fresh phone from newPhone, so no test
 * logs in with another test's account.
 */
package com.ar.melvono.alfaromeo.account;

import static com.ar.melvono.alfaromeo.account.AccountTestSupport.click;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.clickInDialog;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.dialogWith;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.newPhone;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.open;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.seedAccount;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.R;
import com.ar.melvono.alfaromeo.testing.CarCloud;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * Login: a wrong password gets the "invalid phone or password" dialog and no session; after
 * repeated failures the captcha comes first; the login button and the prompt follow the phone and
 * password rules.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Test
    public void wrongPasswordShowsDialog() {
        String phone = newPhone();
        seedAccount(phone, "abc12345");
        Activity login = open("/login");
        type(login, R.id.et_phone, phone);
        // The password is one digit longer than the seeded one but still nine letters and digits,
        // so the form accepts it and only the server's check rejects it.
        type(login, R.id.et_pass, "abc123456");
        click(login, R.id.tv_login);

        Dialog dialog = dialogWith("无效的手机号或密码，请核对后");
        clickInDialog(R.id.tv_right);
        assertFalse(dialog.isShowing());
        // A false login_status together with no started screen shows that the failed attempt left
        // no session and stayed on login.
        assertFalse(TXSharedPreferencesUtils.getBoolean("login_status"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void captchaAfterRepeatedFailures() {
        String phone = newPhone();
        seedAccount(phone, "abc12345");
        Activity login = open("/login");
        type(login, R.id.et_phone, phone);
        // Three wrong attempts in a row on one phone; each rejection dialog is waited for and
        // dismissed before the next try.
        for (int i = 0; i < 3; i++) {
            type(login, R.id.et_pass, "wrong1234");
            click(login, R.id.tv_login);
            dialogWith("无效的手机号或密码，请核对后");
            clickInDialog(R.id.tv_right);
        }
        // The fourth attempt uses the right password, yet the captcha must be passed before the
        // login succeeds.
        type(login, R.id.et_pass, "abc12345");
        click(login, R.id.tv_login);
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof TCaptchaDialog;
            }
        });
        ((TCaptchaDialog) ShadowDialog.getLatestDialog()).verify();
        dialogWith("登录成功");
        assertTrue(TXSharedPreferencesUtils.getBoolean("login_status"));
    }

    @Test
    public void loginButtonFollowsPhoneAndPassword() {
        Activity login = open("/login");
        View button = login.findViewById(R.id.tv_login);
        TextView prompt = login.findViewById(R.id.tv_prompt);

        // Seven digits is an unfinished phone number: the button stays disabled, but no error is
        // shown yet.
        type(login, R.id.et_phone, "1391234");
        assertFalse(button.isEnabled());
        assertEquals(View.INVISIBLE, prompt.getVisibility());
        // Eleven digits beginning with 12 are rejected as a bad format, while the 139 number below
        // passes and hides the prompt.
        type(login, R.id.et_phone, "12912345678");
        assertEquals("手机号格式错误", prompt.getText().toString());
        type(login, R.id.et_phone, "13912345678");
        assertEquals(View.INVISIBLE, prompt.getVisibility());

        // Eight digits with no letter fail the 8-16 letters-plus-digits rule; abc12345 has both
        // and enables the button.
        type(login, R.id.et_pass, "12345678");
        assertFalse(button.isEnabled());
        assertEquals("密码格式错误，需为8-16位数字+英文字母组成", prompt.getText().toString());
        type(login, R.id.et_pass, "abc12345");
        assertTrue(button.isEnabled());
        assertEquals(View.INVISIBLE, prompt.getVisibility());
    }
}
