/*
 * Three Robolectric tests start from a logged-in screen built by signIn and then end the session
 * in three ways: through LoginManager.logout, through the server expiring it, and through a pushed
 * password-change notice. Each test reads or changes the server state directly via
 * CarCloud.server().state, and the push is made while holding that object's lock.
 */
package com.ar.melvono.alfaromeo.account;

import static com.ar.melvono.alfaromeo.account.AccountTestSupport.clickInDialog;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.dialogWith;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.logIn;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.newPhone;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.open;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.screen;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.seedAccount;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import com.ar.melvono.alfaromeo.R;
import com.ar.melvono.alfaromeo.account.service.LoginManager;
import com.ar.melvono.alfaromeo.testing.CarCloud;
import com.tencent.cloud.iov.kernel.util.CookieUtils;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import carcloud.CloudState;
import carcloud.Json;

/**
 * The session after login: logging out ends it and opens login; an expired session's request
 * shows the expired-login dialog; a password changed on another device is pushed and its notice
 * leads to login.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionJobTest {

    /**
     * Seeds the account, logs in from the login screen, and opens the screen that the login
     * started, which the tests treat as home.
     */
    private Activity signIn(String phone) {
        seedAccount(phone, "abc12345");
        return open(logIn(open("/login"), phone, "abc12345"));
    }

    @Test
    public void logoutReturnsToLogin() {
        Activity home = signIn(newPhone());
        // Logging in must have stored a user id cookie, so its absence after logout shows that
        // logout cleared it.
        assertFalse(TextUtils.isEmpty(CookieUtils.getUserIdValue()));

        LoginManager.getInstance().logout();
        // Idling the main looper runs any work that logout left queued there before the checks
        // look for the started login screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = started(home);
        assertEquals(".account.activity.LoginActivity", screen(next));
        assertTrue(home.isFinishing());
        assertFalse(TXSharedPreferencesUtils.getBoolean("login_status"));
        assertTrue(TextUtils.isEmpty(CookieUtils.getUserIdValue()));
    }

    @Test
    public void expiredSessionShowsLoginDialog() {
        signIn(newPhone());
        CloudState state = CarCloud.server().state;
        long lifetime = state.sessionLifetimeMillis;
        // A lifetime of 0 makes the session already expired when the personal center makes its
        // request; the finally block restores the old value even if an assertion fails.
        state.sessionLifetimeMillis = 0;
        try {
            Activity center = open("/personal/center");
            dialogWith("登录状态已失效");
            clickInDialog(R.id.tv_right);
            assertEquals(".account.activity.LoginActivity", screen(started(center)));
        } finally {
            state.sessionLifetimeMillis = lifetime;
        }
    }

    @Test
    public void passwordChangedElsewhereShowsNotice() {
        String phone = newPhone();
        Activity home = signIn(phone);
        CloudState state = CarCloud.server().state;
        // The notice is built and sent to the signed-in user's record while holding the state's
        // lock; the app must turn this payload into the password-changed dialog checked below.
        synchronized (state) {
            state.push(state.usersByPhone.get(phone), "下线通知", "您的密码已修改，请重新登录",
                    Json.map("type", 6, "type6Data", Json.map("logoutReason", 1)));
        }

        dialogWith("修改了密码");
        clickInDialog(R.id.tv_right);
        assertEquals(".account.activity.LoginActivity", screen(started(home)));
    }
}
