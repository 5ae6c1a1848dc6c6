/*
 * Signs in, waits for the nick on the account screen and checks that the profile singleton also
 * holds it. It then taps quit, confirms the dialog and waits for the login screen. After that the
 * in-memory nick must be null, the cached profile under PERSONAL_INFO_CACHE_KEY must be empty, and
 * no server session may belong to the user.
 */
package com.ar.melvono.alfaromeo.personal.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.account.service.LoginManager;
import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.utils.PersonalInfoUtils;
import com.ar.melvono.alfaromeo.testing.CarCloud;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import carcloud.CloudState;

/**
 * Logging out from the account screen ends the stand-in's session, opens the login screen and
 * clears the saved profile, on disk and in memory.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {

    @Test
    public void logoutClearsTheProfile() {
        CloudState.User u = PersonalSteps.signIn("退出用户");
        Activity account = PersonalSteps.open("/personal/account");
        PersonalSteps.waitText((TextView) account.findViewById(R.id.tv_nick), "退出用户");
        // Checked before logout, so the later null comes from the logout and not from a profile
        // that was never loaded.
        assertEquals("退出用户", PersonalInfoUtils.getInstance().getPersonalInfo().getNick());

        account.findViewById(R.id.tv_quit).performClick();
        PersonalSteps.confirm();
        PersonalSteps.next("/login");

        assertNull(PersonalInfoUtils.getInstance().getPersonalInfo().getNick());
        assertTrue(TextUtils.isEmpty(TXSharedPreferencesUtils.getValue(LoginManager.PERSONAL_INFO_CACHE_KEY)));
        // Holds the state lock while walking the sessions, as the server's other state accesses
        // do.
        synchronized (CarCloud.server().state) {
            for (CloudState.Session s : CarCloud.server().state.sessions.values()) {
                assertTrue(s.userId != u.id);
            }
        }
    }
}
