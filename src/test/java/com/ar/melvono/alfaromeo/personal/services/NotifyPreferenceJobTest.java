/*
 * Switches one notification channel off through its confirmation dialog, then checks the server's
 * channel flags and the switch image on a fresh copy of the screen. drawn identifies a switch
 * state by the drawable resource its background was inflated from. waitDrawn polls until that
 * resource matches, because the states arrive from the server after the screen is shown.
 */
package com.ar.melvono.alfaromeo.personal.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.testing.CarCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * Notification preferences: switching a channel off asks first, is kept by the server, and shows
 * off again when the screen is opened anew.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyPreferenceJobTest {

    static int drawn(ImageView view) {
        // Robolectric's drawable shadow records the resource id that the background was created
        // from.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static void waitDrawn(final Activity activity, final int id, final int drawable) {
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ImageView view = activity.findViewById(id);
                // A background can still be unset while the screen loads, so it is null-checked
                // before being read.
                return view.getBackground() != null && drawn(view) == drawable;
            }
        });
    }

    @Test
    public void channelSwitchedOffStaysOffAfterReopening() {
        Owner owner = Owner.withCar();
        ActivityController<Activity> screen = Owner.open("/notify/preference");
        Activity activity = screen.get();
        // Both channels start switched on for a new user.
        waitDrawn(activity, R.id.iv_normal_app, R.drawable.ic_switch_open);
        waitDrawn(activity, R.id.iv_report_message, R.drawable.ic_switch_open);

        activity.findViewById(R.id.iv_normal_app).performClick();
        // The confirm button belongs to the account module's layout, which is why its id comes
        // from that module's R.
        ShadowDialog.getLatestDialog().findViewById(com.ar.melvono.alfaromeo.account.R.id.tv_right).performClick();
        waitDrawn(activity, R.id.iv_normal_app, R.drawable.ic_switch_close);
        // Only the tapped channel changes; the SMS flag stays on.
        assertEquals(Boolean.FALSE, owner.user.channels.get("enableLostAPP"));
        assertEquals(Boolean.TRUE, owner.user.channels.get("enableLostSMS"));
        // The first screen is torn down completely, so the next one must load its state from the
        // server.
        screen.pause().stop().destroy();

        Activity again = Owner.open("/notify/preference").get();
        // Waiting on another switch shows the reopened screen has loaded. After that, the app
        // switch is read once without polling.
        waitDrawn(again, R.id.iv_normal_message, R.drawable.ic_switch_open);
        assertEquals(R.drawable.ic_switch_close, drawn((ImageView) again.findViewById(R.id.iv_normal_app)));
    }
}
