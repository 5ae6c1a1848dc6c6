/*
 * Checks how a pushed vehicle alarm is handled while the app is in the background. The owner signs
 * in to IM so pushes reach the app, then HomeActivity opens on the car page and is paused and
 * stopped. MessageApi.alarm then has the server push a notice, and the test waits for a
 * notification with the expected title. Firing its content intent must start the message centre
 * and leave the car's din and vin in preferences.
 */
package com.ar.melvono.alfaromeo.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ar.melvono.alfaromeo.R;
import com.ar.melvono.alfaromeo.module.home.HomeActivity;
import com.ar.melvono.alfaromeo.testing.CarCloud;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import carcloud.MessageApi;

/**
 * A vehicle notice pushed while the app is in the background becomes a notification whose tap
 * opens the message centre. Runs in its own sandbox (the extra instrumented package only sets it
 * apart), so the app's process-wide activity count starts from zero as in a new process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ar.melvono.alfaromeo.home.ownprocess")
public class VehicleMessagePushJobTest {
    private ActivityController<HomeActivity> mHome;

    @After
    public void tearDown() {
        // Only destroy is left, since the test already paused and stopped the activity.
        mHome.destroy();
    }

    /**
     * Returns the first posted notification whose content title equals title, or null while none
     * does, which lets waitUntil poll it.
     */
    private static Notification notification(String title) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (title.equals(shadowOf(n).getContentTitle().toString())) {
                return n;
            }
        }
        return null;
    }

    @Test
    public void anAlarmNoticeInTheBackgroundOpensTheMessageCentreOnTap() throws Exception {
        final HomeTestSupport owner = HomeTestSupport.ownerWithCar(2);
        owner.signInToIm();
        mHome = HomeTestSupport.open("/main");
        final Activity home = mHome.get();
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.findViewById(R.id.in_car).getVisibility() == View.VISIBLE;
            }
        });
        // Stopping the only activity puts the app in the background before the alarm is pushed.
        mHome.pause().stop();

        MessageApi.alarm(owner.server.state, owner.vin, "北京市朝阳区");
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return notification("车辆报警") != null;
            }
        });
        Notification n = notification("车辆报警");
        assertEquals("您的车辆触发防盗报警", shadowOf(n).getContentText().toString());

        PendingIntent tap = n.contentIntent;
        // The PendingIntent's start is recorded on the application, so the next line reads it from
        // there rather than from home.
        tap.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Router.fromPath("/message/main").getComponent(), opened.getComponent());
        // messageDin and messageVin must name this owner's car for the message centre.
        assertEquals(owner.din, TXSharedPreferencesUtils.getValue("messageDin"));
        assertEquals(owner.vin, TXSharedPreferencesUtils.getValue("messageVin"));
    }
}
