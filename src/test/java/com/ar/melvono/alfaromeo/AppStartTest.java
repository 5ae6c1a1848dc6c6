/*
 * Runs the launch flow under Robolectric: it answers the launcher's permission request with every
 * permission granted, checks the routing and the finished welcome screen, then opens the next
 * screen and saves a picture of it. The screenshot helper draws the window and any showing dialog
 * into one bitmap.
 */
package com.ar.melvono.alfaromeo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.ar.melvono.alfaromeo.account.AccountTestSupport;
import com.ar.melvono.alfaromeo.testing.CarCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * The app's start: against the car-cloud stand-in, the application starts, the manifest's launcher
 * runs, the user grants what it asks for, and a new install is routed to the guide. The first
 * screen is written to target/start-screen.png (or build.dir/start-screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStartTest {

    @Test
    public void startsAndRoutesNewInstallToGuide() throws Exception {
        CarCloud.server();
        Application app = RuntimeEnvironment.getApplication();
        Activity welcome = AccountTestSupport.open(AccountTestSupport.launcher());

        // The user grants what the start asks for.
        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        // Dropping earlier starts means started() below returns the screen opened in answer to the
        // permission result.
        shadowOf(welcome).clearNextStartedActivities();
        // The shadow application records the grant so later permission checks pass; the result
        // callback is then called by hand with PERMISSION_GRANTED for each requested permission.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        welcome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        // started waits until the welcome screen starts another activity, so the routing may
        // happen asynchronously.
        Intent next = AccountTestSupport.started(welcome);
        assertEquals(".module.welcome.GuideActivity", AccountTestSupport.screen(next));
        assertTrue(welcome.isFinishing());

        Activity first = AccountTestSupport.open(next);
        // Idling the main looper runs work the guide posted during setup, so the picture shows its
        // settled state.
        shadowOf(Looper.getMainLooper()).idle();
        File png = new File(System.getProperty("build.dir", "target"), "start-screen.png");
        screenshot(first, png);
        assertTrue(png.length() > 0);
    }

    /** Draws the screen and the dialog over it (dimmed behind, centred) into a PNG. */
    static void screenshot(Activity activity, File file) throws Exception {
        // The decor already has its size from setup(); at xhdpi density 2 the 360 by 720 dp screen
        // is 720 by 1440 pixels, and native graphics mode makes the drawing real pixels.
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        // Only the latest dialog is drawn, and only while showing: a half-opaque black fill dims
        // the screen, then the canvas shifts so the dialog's decor lands centred.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            canvas.translate((decor.getWidth() - top.getWidth()) / 2f, (decor.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        // Creates the output directory if needed; PNG is lossless, so the quality value has no
        // effect, and the stream is closed even if compress throws.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
