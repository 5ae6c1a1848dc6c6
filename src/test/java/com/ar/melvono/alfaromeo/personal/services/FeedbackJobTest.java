/*
 * Drives the feedback screen through the UI and then reads what the test server recorded for the
 * user. The question type is chosen from a wheel dialog that only appears once the server's types
 * have loaded. The screen is then checked twice: first with a short description that must leave
 * the commit button disabled, then with a full one that must be stored and close the screen.
 */
package com.ar.melvono.alfaromeo.personal.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.testing.CarCloud;
import com.contrarywind.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Feedback: a question type is picked; a description under 10 characters is refused on the
 * screen, a full one is sent and kept by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

    @Test
    @SuppressWarnings("unchecked")
    public void shortDescriptionIsRefusedAndFullOneIsSent() {
        final Owner owner = Owner.withCar();
        // The activity is created and shown by Owner.open, so its views exist as soon as get()
        // returns.
        final Activity activity = Owner.open("/account/feedback").get();
        final TextView type = activity.findViewById(R.id.tv_content);
        final View prompt = activity.findViewById(R.id.tv_prompt);
        TextView commit = activity.findViewById(R.id.tv_commit);

        // the question types come from the server; pick the third one
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The click is repeated on every poll because the picker dialog only appears once
                // the question types have arrived.
                activity.findViewById(R.id.rl_category).performClick();
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.options1)).setValue(2);
        picker.findViewById(R.id.tv_complete).performClick();
        assertEquals("流量与订单", type.getText().toString());

        ((EditText) activity.findViewById(R.id.et_describe)).setText("流量不准");
        // The four-character description is below the ten-character limit, so the button stays
        // disabled and the prompt stays visible.
        assertFalse(commit.isEnabled());
        assertEquals(View.VISIBLE, prompt.getVisibility());
        commit.performClick();
        // The condition holds at once. The checks after it show that the refused click stored
        // nothing on the server and left the screen open.
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
        assertNull(owner.user.extra.get("feedback"));
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_describe)).setText("余额流量页显示的剩余流量与实际不符");
        ((EditText) activity.findViewById(R.id.et_suggest)).setText("希望能显示每日用量");
        // The 17-character description passes the limit, which enables commit and hides the
        // prompt.
        assertTrue(commit.isEnabled());
        assertEquals(View.GONE, prompt.getVisibility());
        commit.performClick();
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        List<Map<String, Object>> sent = (List<Map<String, Object>>) owner.user.extra.get("feedback");
        assertEquals(1, sent.size());
        // The third wheel entry (index 2) is expected to be stored as type 3.
        assertEquals(3, sent.get(0).get("type"));
        assertEquals("余额流量页显示的剩余流量与实际不符", sent.get(0).get("description"));
        assertEquals("希望能显示每日用量", sent.get(0).get("suggestion"));
    }
}
