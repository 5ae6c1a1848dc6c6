package com.ar.melvono.alfaromeo.personal.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.testing.CarCloud;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import carcloud.MessageApi;

/**
 * About opens the protocol; with a newer release on the stand-in, "check for update" offers it,
 * downloads it and, once installs from the app are allowed, hands it to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUpdateJobTest {

    @After
    public void unpublish() {
        MessageApi.release(CarCloud.server().state, "1.0.0", "", "", 1, new byte[0]);
    }

    @Test
    public void newerReleaseIsDownloadedAndInstalled() throws Exception {
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        MessageApi.release(CarCloud.server().state, "9.9.9", "发现新版本", "修复了已知问题", 1, "apk".getBytes("UTF-8"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity about = PersonalSteps.open("/about/alfa");

        about.findViewById(R.id.tv_protorl).performClick();
        PersonalSteps.next("/register/protocol");

        about.findViewById(R.id.ll_version).performClick();
        PersonalSteps.confirm();
        Intent allow = PersonalSteps.started();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, allow.getAction());
        shadowOf(about).receiveResult(allow, Activity.RESULT_OK, null);
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, PersonalSteps.started().getAction());
    }
}
