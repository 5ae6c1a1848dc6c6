/*
 * Walks the About screen: first the protocol link, then the update check against a release
 * published on the CarCloud server. The test prepares the downloader's provider, free space and
 * install permission, then publishes version 9.9.9 with a three-byte payload. It confirms the
 * offer and grants storage by hand. It waits first for the progress dialog, then for the install
 * intent, and finally reads the downloaded file. The After method publishes a 1.0.0 release with
 * an empty payload in its place.
 */
package com.ar.melvono.alfaromeo.personal.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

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
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import carcloud.MessageApi;

/**
 * About opens the protocol; with a newer release on the stand-in, "check for update" offers it and,
 * once storage is granted, downloads it with a progress dialog and hands it to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUpdateJobTest {

    @After
    public void unpublish() {
        MessageApi.release(CarCloud.server().state, "1.0.0", "", "", 1, new byte[0]);
    }

    @Test
    public void newerReleaseIsDownloadedOnceStorageIsGranted() throws Exception {
        // OkDownload gets its context through this provider, so it is set up by hand before any
        // download starts.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        ShadowStatFs.registerStats("/", 100, 100, 100); // free space for the downloader's check
        // Allows the app to hand the file to the package installer at the end.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        MessageApi.release(CarCloud.server().state, "9.9.9", "发现新版本", "修复了已知问题", 1, "apk".getBytes("UTF-8"));
        Activity about = PersonalSteps.open("/about/alfa");

        about.findViewById(R.id.tv_protorl).performClick();
        PersonalSteps.next("/register/protocol");

        about.findViewById(R.id.ll_version).performClick();
        PersonalSteps.confirm();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The update tap first asks for WRITE_EXTERNAL_STORAGE; nothing downloads until the result
        // below is delivered.
        assertArrayEquals(storage, shadowOf(about).getLastRequestedPermission().requestedPermissions);
        shadowOf(about).getNextStartedActivity(); // the system's permission screen
        // Granting in the shadow and then calling onRequestPermissionsResult with the recorded
        // request code replays what the system would deliver. The permission then holds both for
        // later checks and in the callback.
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
        final Activity host = about;
        // The download runs off the main thread, so the test polls with peek, which leaves the
        // intent in place for getNextStartedActivity below.
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(host).peekNextStartedActivity() != null;
            }
        });
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, shadowOf(about).getNextStartedActivity().getAction());
        // The file name carries the published version 9.9.9, under alfaromeo/download on external
        // storage.
        File apk = new File(Environment.getExternalStorageDirectory(), "alfaromeo/download/AlfaConnect_V9.9.9.apk");
        assertEquals("apk", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }
}
