/*
 * Publishes release 9.9.9 with update type 2 on the shared CarCloud server, grants storage, and
 * opens the launcher. The update dialog must have no left button and must ignore back. Agreeing
 * must start a download whose payload is plain text rather than a package, after which the update
 * dialog appears again. @After republishes "1.0.0" with empty texts and payload, so later tests in
 * the same JVM, which share the one server, find no newer release. Before each test the download
 * provider is created and StatFs space is registered for the downloader.
 */
package com.ar.melvono.alfaromeo.welcome;

import static com.ar.melvono.alfaromeo.account.AccountTestSupport.clickInDialog;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.dialogWith;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.launcher;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.open;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.R;
import com.ar.melvono.alfaromeo.personal.dialog.MyProgressDialog;
import com.ar.melvono.alfaromeo.testing.CarCloud;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.util.concurrent.Callable;

import carcloud.CarCloudServer;
import carcloud.MessageApi;

/**
 * A newer release on the stand-in: the start shows the update dialog; a forced one offers no way
 * past it, and a download that is not this app's package brings it back.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest {

    /** As at a process start on a device, the manifest's download provider is created. */
    @Before
    public void createProviders() {
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        ShadowStatFs.registerStats("/", 100, 100, 100); // free space for the downloader's check
    }

    @After
    public void unpublish() {
        // Uses the same shared server state as the test, so this reset is what the next test sees.
        MessageApi.release(CarCloud.server().state, "1.0.0", "", "", 1, new byte[0]);
    }

    @Test
    public void forcedUpdateCannotBeSkipped() throws Exception {
        CarCloudServer server = CarCloud.server();
        // Arguments are version, title, description, update type and payload; the type value 2 is
        // the one this test asserts as forced.
        MessageApi.release(server.state, "9.9.9", "发现新版本", "修复了已知问题", 2, "not an apk".getBytes("UTF-8"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity welcome = open(launcher());

        final Dialog update = dialogWith("发现新版本");
        // For this release the left (skip) button is GONE, and the only action is the right button
        // with the upgrade label.
        assertEquals(View.GONE, update.findViewById(R.id.tv_left).getVisibility());
        assertEquals("现在升级", ((TextView) update.findViewById(R.id.tv_right)).getText().toString());
        // Back is pressed, then a real 1.5 s sleep and a looper idle give any delayed dismissal or
        // navigation time to run. The dialog must still show, no activity may have started, and
        // welcome must not be finishing.
        update.onBackPressed();
        Thread.sleep(1500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(update.isShowing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(welcome.isFinishing());

        clickInDialog(R.id.tv_right);
        // Polls until the latest dialog is a different instance from the first one, is showing,
        // and contains the update title again; that is, the update dialog reappears after the
        // downloaded bytes are handled.
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != update && d.isShowing() && shows(d.getWindow().getDecorView(), "发现新版本");
            }
        });
        // Every shown dialog is scanned, because the progress dialog may already have been
        // replaced by the newer update dialog, so checking only the latest would miss it; |= keeps
        // true once any dialog is a MyProgressDialog.
        boolean downloaded = false;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            downloaded |= d instanceof MyProgressDialog;
        }
        assertTrue(downloaded);
        // The bad payload must not lead to any started activity.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }
}
