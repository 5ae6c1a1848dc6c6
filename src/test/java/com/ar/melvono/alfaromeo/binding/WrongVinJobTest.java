/*
 * Checks that a malformed VIN is caught before the binding form moves on. The test types a fixed
 * 17-character VIN, picks a dealer and taps next. It then expects the VIN error dialog and no
 * started activity.
 */
package com.ar.melvono.alfaromeo.binding;

import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.chooseDealer;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.click;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.open;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.signIn;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.waitDialog;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WrongVinJobTest {

    @Test
    public void wrongVinShowsItsDialog() {
        signIn();
        Activity form = open("/bind/auth");
        ((EditText) form.findViewById(R.id.et_vin)).setText("LFV123456789O1234");
        // With a dealer chosen, the refusal asserted below can come from the VIN field alone.
        chooseDealer(form);
        click(form, R.id.tv_next);

        waitDialog("车辆识别代码不正确，请重新输入");
        // Null here means the tap started no activity, so the form stayed open after the error
        // dialog.
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
