/*
 * Checks the customer centre's call flow. After sign-in, the test waits until both numbers from
 * the server are shown, then taps the ecall number. The confirm dialog must show the same number,
 * and its right button must start an ACTION_DIAL intent for tel: plus that number.
 */
package com.ar.melvono.alfaromeo.personal.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.testing.CarCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * The customer centre shows the stand-in's rescue and hotline numbers; a number, once confirmed
 * in its dialog, goes to the dialer.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerCenterJobTest {

    @Test
    public void numberIsDialledAfterConfirming() {
        PersonalSteps.signIn("客服用户");
        final Activity centre = PersonalSteps.open("/customer/center");
        final TextView bcall = centre.findViewById(R.id.tv_bcall);
        final TextView ecall = centre.findViewById(R.id.tv_ecall);
        // Both fields stay empty until the server's reply arrives, so the test polls their length.
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bcall.length() > 0 && ecall.length() > 0;
            }
        });

        ecall.performClick();
        TextView shown = ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone);
        assertEquals(ecall.getText().toString(), shown.getText().toString());
        // The right button confirms; only this tap starts the dialer activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        Intent dial = shadowOf(centre).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI is the shown text unchanged after the tel: prefix.
        assertEquals("tel:" + ecall.getText(), dial.getDataString());
    }
}
