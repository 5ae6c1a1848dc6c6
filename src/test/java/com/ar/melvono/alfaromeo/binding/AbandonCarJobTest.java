/*
 * One Robolectric test submits a car straight through the repository, marks it as the pending
 * binding, and abandons it from the authentication choice screen. It then checks three things: the
 * flow returns to the binding hub with isBindCar set, the server no longer has the car, and both
 * binding preferences end up empty.
 */
package com.ar.melvono.alfaromeo.binding;

import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.car;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.className;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.click;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.clickInDialog;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.fragment;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.newVin;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.open;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.signIn;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.started;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.submitCar;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.waitDialog;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ar.melvono.alfaromeo.binding.activity.BindCarStepActivity;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AbandonCarJobTest {

    @Test
    public void abandoningAPendingCarClearsIt() {
        signIn();
        String vin = newVin();
        submitCar(vin);
        // The choice screen must show this VIN, which the wait below confirms before the delete is
        // tapped.
        TXSharedPreferencesUtils.setValue("BindCarVin", vin);

        Activity choice = open("/bind/auth/choice");
        waitText(choice, R.id.tv_vin, vin);
        click(choice, R.id.tvDelect);
        clickInDialog(waitDialog("车辆绑定流程将终止，是否确认删除"), R.id.tv_right);
        // After the confirmation, the UnbindCarDialog fragment asks for a reason; rbScrap picks
        // one and tvRight submits it.
        View reasons = fragment(choice, "UnbindCarDialog").getView();
        reasons.findViewById(R.id.rbScrap).performClick();
        reasons.findViewById(R.id.tvRight).performClick();

        // The hub is the screen started once the reason is submitted.
        Intent hub = started(choice);
        assertEquals(BindCarStepActivity.class.getName(), className(hub));
        assertTrue(hub.getBooleanExtra("isBindCar", false));
        // The server no longer holds a car under this VIN.
        assertNull(car(vin));
        assertEquals("", TXSharedPreferencesUtils.getValue("BindCarVin"));
        assertEquals("", TXSharedPreferencesUtils.getValue("BindCarDin"));
    }
}
