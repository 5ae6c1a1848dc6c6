/*
 * Two tests of the password check screen, opened by path with a from extra. In the first, a
 * signed-in user with from 1 enters a wrong password. The test waits for the server's message as a
 * toast, then requires that no progress dialog still shows, that nothing is started and that the
 * screen stays open. In the second, with from 9 and no sign-in, a digits-only password must set
 * the format prompt right after the click and start nothing.
 */
package com.ar.melvono.alfaromeo.personal.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.testing.CarCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * The password check before a change: a wrong password stays on the screen with the server's
 * message, and a password of the wrong form is refused for a password change on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordCheckRulesTest {

    @Test
    public void wrongPasswordStaysWithTheServerMessage() {
        PersonalSteps.signIn("校验用户");
        Intent intent = PersonalSteps.path("/check/pass").putExtra("from", 1);
        final Activity check = PersonalSteps.open(intent);
        ((EditText) check.findViewById(R.id.et_pass)).setText("wrong9999");
        check.findViewById(R.id.tv_next).performClick();
        // The toast comes after the server's answer, so the checks below run only once the request
        // has finished.
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The spinner shown during the request must be dismissed on the error path too.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof ProgressDialog && d.isShowing());
        }
        // No started activity means the flow did not move on after the wrong password.
        assertNull(shadowOf(check).getNextStartedActivity());
        assertFalse(check.isFinishing());
    }

    @Test
    public void passwordChangeRefusesAMalformedPasswordLocally() {
        // No sign-in and no waiting: the prompt is read right after the click, so for from 9 the
        // refusal happens on the screen.
        Activity check = PersonalSteps.open(PersonalSteps.path("/check/pass").putExtra("from", 9));
        ((EditText) check.findViewById(R.id.et_pass)).setText("12345678");
        // The password 12345678 has eight digits and no letter, so it fails the rule of digits
        // plus letters.
        check.findViewById(R.id.tv_next).performClick();
        assertEquals("密码格式错误，需为8-16位数字+英文字母组成",
                ((android.widget.TextView) check.findViewById(R.id.tv_prompt)).getText().toString());
        assertNull(shadowOf(check).getNextStartedActivity());
    }
}
