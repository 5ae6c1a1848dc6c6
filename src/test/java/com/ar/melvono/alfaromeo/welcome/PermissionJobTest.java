/*
 * Opens the launcher activity and answers its last permission request with every permission
 * denied. The settings path is then walked: the alert that follows must send the user to the
 * app-details settings screen, and coming back from it with RESULT_CANCELED must show the storage
 * toast and finish the activity. The main looper is idled after each simulated callback so that
 * posted dialog and toast work runs before the checks.
 */
package com.ar.melvono.alfaromeo.welcome;

import static com.ar.melvono.alfaromeo.account.AccountTestSupport.launcher;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.open;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.ar.melvono.alfaromeo.testing.CarCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Storage denied for good at the start: the app sends the user to its settings, and coming back
 * without the permission ends the start with a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionJobTest {

    @Test
    public void deniedStorageEndsInSettingsPath() {
        CarCloud.server();
        Activity welcome = open(launcher());
        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        // Empties the queue of intents started so far, so intents from the launch don't sit ahead
        // of the settings intent read later.
        shadowOf(welcome).clearNextStartedActivities();
        // One PERMISSION_DENIED per requested permission, since the results array must match
        // requestedPermissions in length; for example, two requested permissions give {DENIED,
        // DENIED}.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // The callback is invoked directly with the activity's own request code, so the activity
        // treats it as the answer to its own request.
        welcome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog settingsDialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("需要权限", shadowOf(settingsDialog).getTitle().toString());
        settingsDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent settings = started(welcome);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        // Delivers a cancelled result for the settings intent, as when the user returns without
        // granting; nothing granted the permission, so the start must end with the toast.
        shadowOf(welcome).receiveResult(settings, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未获得存储权限，应用无法使用", ShadowToast.getTextOfLatestToast());
        assertTrue(welcome.isFinishing());
    }
}
