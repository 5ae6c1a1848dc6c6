package com.ar.melvono.alfaromeo.personal.account;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.dialog.MyProgressDialog;
import com.ar.melvono.alfaromeo.testing.CarCloud;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import carcloud.MessageApi;

/**
 * About opens the protocol; with a newer release on the stand-in, "check for update" offers it and,
 * once storage is granted, downloads it with a progress dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUpdateJobTest {

    @After
    public void unpublish() {
        MessageApi.release(CarCloud.server().state, "1.0.0", "", "", 1, new byte[0]);
    }

    @Test
    public void newerReleaseIsDownloadedOnceStorageIsGranted() throws Exception {
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        MessageApi.release(CarCloud.server().state, "9.9.9", "发现新版本", "修复了已知问题", 1, "apk".getBytes("UTF-8"));
        Activity about = PersonalSteps.open("/about/alfa");

        about.findViewById(R.id.tv_protorl).performClick();
        PersonalSteps.next("/register/protocol");

        about.findViewById(R.id.ll_version).performClick();
        PersonalSteps.confirm();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(storage, shadowOf(about).getLastRequestedPermission().requestedPermissions);
        shadowOf(about).getNextStartedActivity(); // the system's permission screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        about.onRequestPermissionsResult(shadowOf(about).getLastRequestedPermission().requestCode, storage,
                new int[]{PackageManager.PERMISSION_GRANTED});
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    if (d instanceof MyProgressDialog) {
                        return true;
                    }
                }
                return false;
            }
        });
        // The download ends (handed to the installer, or failed) before the next test starts.
        final Activity host = about;
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(host).peekNextStartedActivity() != null
                        || "下载失败，请重试".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
