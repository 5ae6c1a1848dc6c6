/*
 * Covers the two-screen PIN setup and checks the resulting server-side verifier with an SRP round.
 * The first test types the same PIN on both screens and expects the bind step screen and the
 * success toast. It then runs prove twice: the stored salt and verifier must accept the PIN that
 * was set and refuse another. The second test opens the confirmation screen directly, gives it a
 * first PIN as the "pin" extra and types a different one, then expects the error label.
 */
package com.ar.melvono.alfaromeo.binding;

import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.className;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.click;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.open;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.path;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.signIn;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ar.melvono.alfaromeo.binding.activity.BindCarStepActivity;
import com.ar.melvono.alfaromeo.binding.activity.PinSettingTwoActivity;
import com.tencent.cloud.iov.util.SRPUtils;
import com.tencent.cloud.iov.util.crypt.CustomSRPClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import carcloud.CloudState;
import carcloud.Srp;

@RunWith(RobolectricTestRunner.class)
public class PinSettingJobTest {

    @Test
    public void pinIsSetAndThenAccepted() {
        CloudState.User user = signIn();
        Intent intent = path("/setting/pin");
        // The list screen also starts PIN setting with "from" set to 7 when a car is added without
        // a PIN.
        intent.putExtra("from", 7);
        Activity one = open(intent);
        ((EditText) one.findViewById(R.id.pcv_pin)).setText("2580");
        click(one, R.id.tv_next);

        Intent again = started(one);
        // The first screen forwards to the confirmation screen instead of saving anything itself;
        // the second entry happens there.
        assertEquals(PinSettingTwoActivity.class.getName(), className(again));
        Activity two = open(again);
        ((EditText) two.findViewById(R.id.pcv_pin)).setText("2580");
        click(two, R.id.tv_next);

        assertEquals(BindCarStepActivity.class.getName(), className(started(two)));
        assertEquals("PIN码设置成功", ShadowToast.getTextOfLatestToast());
        // A non-null proof means the salt and verifier stored for this user match the PIN typed
        // twice above.
        assertNotNull(prove(user, "2580"));
        assertNull(prove(user, "1111"));
    }

    @Test
    public void secondPinMustMatchTheFirst() {
        signIn();
        // The confirmation screen is opened on its own, with the first entry passed in the "pin"
        // extra as the first screen would.
        Intent intent = path("/setting/pin/again");
        intent.putExtra("pin", "2580");
        Activity two = open(intent);
        ((EditText) two.findViewById(R.id.pcv_pin)).setText("2581");
        click(two, R.id.tv_next);

        // Only the error label is checked: a mismatch keeps the user on this screen.
        assertEquals(View.VISIBLE, two.findViewById(R.id.tv_error).getVisibility());
    }

    /** The stand-in's PIN proof for this PIN: its evidence, or null when refused. */
    private static String prove(CloudState.User user, String pin) {
        // Srp.challenge uses the user's stored salt and verifier to produce a pending exchange
        // whose public key the client needs.
        Srp.Pending pending = Srp.challenge("pin", user.id, user.pinSalt, user.pinVerifier);
        CustomSRPClient client = SRPUtils.getCustomSRPClient();
        // The client derives its proof from the typed PIN, the same salt and group, and the
        // challenge's public key; proof[0] and proof[1] are passed to verify in that order.
        String[] proof = SRPUtils.generateAuthenticateInfo(client, pin, user.pinSalt, Srp.GROUP, pending.publicKey());
        return Srp.verify(pending, proof[0], proof[1]);
    }
}
