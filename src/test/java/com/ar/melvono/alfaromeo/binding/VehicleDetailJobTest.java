/*
 * Exercises the vehicle detail screen against the CarCloud server state. Covered are editing the
 * nickname and the plate through editor screens that return a result, the plate code picked after
 * scrolling the wheels, and starting personal authentication. It also covers a car removed on the
 * server and deleting a car. Robolectric does not hand results back by itself, so each editor test
 * captures the started intent, opens the editor from it, saves, and passes the editor's result
 * code and intent back to the detail screen with receiveResult. detailIntent builds the routed
 * intent that carries the car's DIN.
 */
package com.ar.melvono.alfaromeo.binding;

import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.car;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.className;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.click;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.clickInDialog;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.confirmWheel;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.fragment;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.newVin;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.open;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.path;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.scroll;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.setStatus;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.signIn;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.started;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.submitCar;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.waitDialog;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.activity.BindCarNicknameActivity;
import com.ar.melvono.alfaromeo.binding.activity.BindCarPlateActivity;
import com.ar.melvono.alfaromeo.binding.activity.BindPersonalCertificatesActivity;
import com.ar.melvono.alfaromeo.testing.CarCloud;
import com.contrarywind.view.WheelView;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import carcloud.CloudState;

@RunWith(RobolectricTestRunner.class)
public class VehicleDetailJobTest {

    @Test
    public void nicknameEditedInDetailIsReadBack() {
        signIn();
        String vin = newVin();
        CloudState.Car car = submitCar(vin);
        // Status 2 gives the state the detail screen labels "已认证", which is awaited below before
        // the edit button is tapped.
        setStatus(vin, 2);

        Activity detail = open(detailIntent(car.din));
        waitText(detail, R.id.tv_status, "已认证");
        click(detail, R.id.iv_nick_edit);
        // getNextStartedActivityForResult keeps the intent together with the request code, which
        // receiveResult needs to route the result back.
        ShadowActivity.IntentForResult edit = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(BindCarNicknameActivity.class.getName(), className(edit.intent));

        Activity nickname = open(edit.intent);
        ((EditText) nickname.findViewById(R.id.etNickname)).setText("周末座驾");
        click(nickname, R.id.btnSave);
        // The nickname screen's result is fed back by hand, since the framework here never returns
        // it on its own.
        shadowOf(detail).receiveResult(edit.intent, shadowOf(nickname).getResultCode(),
                shadowOf(nickname).getResultIntent());
        waitText(detail, R.id.tv_nick, "周末座驾");

        // A second, fresh detail screen must show the nickname too, so the value has to come from
        // the server and not only from the returned result; the server record is checked as well.
        Activity again = open(detailIntent(car.din));
        waitText(again, R.id.tv_nick, "周末座驾");
        assertEquals("周末座驾", car(vin).carNick);
    }

    @Test
    public void plateEditedInDetailIsSavedAndShown() {
        signIn();
        String vin = newVin();
        CloudState.Car car = submitCar(vin);
        setStatus(vin, 2);

        Activity detail = open(detailIntent(car.din));
        waitText(detail, R.id.tv_status, "已认证");
        click(detail, R.id.iv_plate_edit);
        ShadowActivity.IntentForResult edit = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(BindCarPlateActivity.class.getName(), className(edit.intent));

        Activity plate = open(edit.intent);
        click(plate, R.id.tvProvince);
        // The code TextView is passed because confirming the province dialog is expected to fill
        // it.
        confirmWheel(plate, "BindCarPlateDialog", (TextView) plate.findViewById(R.id.tvCode));
        ((EditText) plate.findViewById(R.id.pcv_plate)).setText("12345");
        click(plate, R.id.btnSave);
        String number = shadowOf(plate).getResultIntent().getStringExtra("Plate");
        // Five typed digits plus the province and code characters make 7; a shorter value would
        // break the split below.
        assertEquals(7, number.length());
        shadowOf(detail).receiveResult(edit.intent, shadowOf(plate).getResultCode(),
                shadowOf(plate).getResultIntent());

        // The detail screen shows the first two characters (province and code), then a middle dot,
        // then the rest, so "XY12345" appears as "XY·12345".
        waitText(detail, R.id.tv_plate, number.substring(0, 2) + "·" + number.substring(2));
        assertEquals(number, car(vin).plateNumber);
    }

    @Test
    public void plateCodeIsTheFirstOfAProvinceChosenAfterScrollingTheCodes() {
        signIn();
        Activity plate = open("/bind/plate");
        click(plate, R.id.tvProvince);
        View dialog = fragment(plate, "BindCarPlateDialog").getView();
        final WheelView provinces = dialog.findViewById(R.id.wvProvince);
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The province wheel fills in the background; scrolling before it has items would
                // act on an empty wheel.
                return provinces.getMaxValue() > 0;
            }
        });
        // The city wheel is moved first, then the province; the code must reset to the new
        // province's first code rather than keep the earlier position.
        scroll((WheelView) dialog.findViewById(R.id.wvCity), 10); // 京M
        scroll(provinces, 2); // 粤, whose codes are A, B and E
        dialog.findViewById(R.id.tv_complete).performClick();
        assertEquals("粤", ((TextView) plate.findViewById(R.id.tvProvince)).getText().toString());
        assertEquals("A", ((TextView) plate.findViewById(R.id.tvCode)).getText().toString());
    }

    @Test
    public void authenticationStartedFromDetailKeepsTheCar() {
        signIn();
        // A DIN left from an earlier car is stored first, so the checks below prove it is replaced
        // by this car's DIN.
        TXSharedPreferencesUtils.setValue("BindCarDin", "DIN-OF-AN-EARLIER-CAR");
        String vin = newVin();
        CloudState.Car car = submitCar(vin);

        Activity detail = open(detailIntent(car.din));
        waitText(detail, R.id.tv_status, "未认证");
        click(detail, R.id.tv_personal);

        Intent next = started(detail);
        assertEquals(BindPersonalCertificatesActivity.class.getName(), className(next));
        // getBooleanExtra defaults to false, so the extra must be present and true.
        assertTrue(next.getBooleanExtra("isVehicleDetail", false));
        assertEquals(vin, TXSharedPreferencesUtils.getValue("BindCarVin"));
        assertEquals(car.din, TXSharedPreferencesUtils.getValue("BindCarDin"));
        // authType 1 on the server record shows the personal path was registered for this car.
        assertEquals(1, car(vin).authType);
    }

    @Test
    public void carUnboundElsewhereShowsNoActions() {
        signIn();
        String vin = newVin();
        CloudState.Car car = submitCar(vin);
        synchronized (CarCloud.server().state) {
            // The car is removed only on the server, so the detail screen loads for a DIN the
            // server no longer knows.
            CarCloud.server().state.cars.remove(vin);
        }

        Activity detail = open(detailIntent(car.din));
        // The wait helper comes from BindCarJobTest.
        BindCarJobTest.waitToast("没有权限");
        assertEquals(View.GONE, detail.findViewById(R.id.ll_auth_succeed).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.iv_nick_edit).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.iv_plate_edit).getVisibility());
    }

    @Test
    public void deletedCarLeavesTheList() {
        signIn();
        String vin = newVin();
        CloudState.Car car = submitCar(vin);
        setStatus(vin, 2);

        final Activity detail = open(detailIntent(car.din));
        waitText(detail, R.id.tv_status, "已认证");
        click(detail, R.id.tv_delete);
        View reasons = fragment(detail, "UnbindCarDialog").getView();
        // A reason is chosen before tvRight confirms; then a second dialog asks for final
        // confirmation.
        reasons.findViewById(R.id.rbAssigned).performClick();
        reasons.findViewById(R.id.tvRight).performClick();
        clickInDialog(waitDialog("确认删除后，本车将无法继续免费"), R.id.tv_right);
        // The screen finishing is the sign the delete has gone through, and the server record is
        // then expected to be gone.
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.isFinishing();
            }
        });
        assertNull(car(vin));

        Activity list = open("/vehicle/list");
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list screen loads asynchronously; the no-vehicle container turning visible
                // marks the end of that load.
                return list(list).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, list.findViewById(R.id.ll_cur_vehicle).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_no_car).getVisibility());
    }

    /**
     * Finds the list screen's no-vehicle container, used by the wait above.
     */
    private static View list(Activity list) {
        return list.findViewById(R.id.ll_no_vehicle);
    }

    /**
     * Every detail test opens the screen through the route with the car's DIN as the "din" extra.
     */
    private static Intent detailIntent(String din) {
        Intent intent = path("/vehicle/detail");
        intent.putExtra("din", din);
        return intent;
    }
}
