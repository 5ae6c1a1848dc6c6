package com.ar.melvono.alfaromeo.personal.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.personal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import carcloud.CloudState;

/**
 * The PIN row leads (PIN set) to the old-PIN check, then to the new PIN twice; afterwards the
 * stand-in's PIN check, which remote control rests on, accepts the new PIN and refuses the old.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePinJobTest {

    @Test
    public void newPinPassesThePinCheck() {
        CloudState.User u = PersonalSteps.signIn("改PIN用户");
        PersonalSteps.setPin(u, "1234");
        Activity account = PersonalSteps.open("/personal/account");
        PersonalSteps.waitText((TextView) account.findViewById(R.id.tv_nick), "改PIN用户");

        account.findViewById(R.id.ll_modify_pin).performClick();
        Activity old = PersonalSteps.open(PersonalSteps.next("/account/pin"));
        ((EditText) old.findViewById(R.id.pcv_pin)).setText("1234");
        old.findViewById(R.id.tv_sure).performClick();
        Activity one = PersonalSteps.open(PersonalSteps.next("/setting/pin/one"));
        ((EditText) one.findViewById(R.id.pcv_pin)).setText("5678");
        one.findViewById(R.id.tv_next).performClick();
        Activity two = PersonalSteps.open(PersonalSteps.next("/setting/pin/two"));
        ((EditText) two.findViewById(R.id.pcv_pin)).setText("5678");
        two.findViewById(R.id.tv_next).performClick();
        PersonalSteps.next("/personal/account");

        assertEquals(0, PersonalSteps.pinCheck("5678"));
        assertEquals(11027, PersonalSteps.pinCheck("1234"));
    }
}
