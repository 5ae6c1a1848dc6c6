/*
 * Tests the vehicle list screen against the CarCloud server state and its push connection. One
 * test makes a sixth car current after scrolling to its row, and another resumes binding of a car
 * that was never authenticated. Two more check that a car notice push reloads an open list and
 * leaves a destroyed one without a showing dialog. The last expects PIN setting when a car is
 * added without a PIN. layout measures and lays out the RecyclerView, because views in these tests
 * may not receive a real frame, so rows are only there after an explicit pass.
 */
package com.ar.melvono.alfaromeo.binding;

import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.car;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.className;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.click;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.clickInDialog;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.newVin;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.open;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.path;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.setStatus;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.signIn;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.started;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.submitCar;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.waitDialog;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.activity.BindCarStepActivity;
import com.ar.melvono.alfaromeo.binding.activity.PinSettingOneActivity;
import com.ar.melvono.alfaromeo.binding.activity.VehicleListActivity;
import com.ar.melvono.alfaromeo.testing.CarCloud;
import com.tencent.cloud.iov.push.TXPushManager;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import carcloud.CloudState;

@RunWith(RobolectricTestRunner.class)
public class VehicleListJobTest {

    @Test
    public void sixthCarReachedByScrollingIsMadeCurrent() {
        CloudState.User user = signIn();
        String[] vins = new String[6];
        for (int i = 0; i < vins.length; i++) {
            vins[i] = newVin();
            submitCar(vins[i]);
            setStatus(vins[i], 2);
        }
        synchronized (CarCloud.server().state) {
            // The first car is made current on the server before the list opens; the header
            // awaited below shows its VIN.
            user.currentDin = car(vins[0]).din;
        }

        Activity list = open("/vehicle/list");
        waitText(list, R.id.tv_vin, "VIN：" + vins[0]);
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_car_list);
        // Six cars, with the current one in the header, leave five rows in the adapter.
        assertEquals(5, rows.getAdapter().getItemCount());
        // The rows as the screen lays them out: the last one is there to scroll to and tap.
        final View[] last = new View[1];
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Position 4 is the fifth row, holding the sixth car; findViewByPosition returns
                // null until the layout has bound that row, so the wait keeps asking.
                last[0] = rows.getLayoutManager().findViewByPosition(4);
                return last[0] != null;
            }
        });
        // The last row must start off screen, so the tap below truly depends on scrolling.
        assertFalse(last[0].getGlobalVisibleRect(new Rect()));
        // requestRectangleOnScreen asks the scrolling parents to bring the row into view; idling
        // the main looper runs the scroll that this posts.
        last[0].requestRectangleOnScreen(new Rect(0, 0, last[0].getWidth(), last[0].getHeight()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(last[0].getGlobalVisibleRect(new Rect()));
        TextView rowVin = (TextView) last[0].findViewById(R.id.tv_vin);
        assertEquals("VIN：" + vins[5], rowVin.getText().toString());

        last[0].findViewById(R.id.iv_status).performClick();
        clickInDialog(waitDialog("设置后该车辆自动切换为当前联接车辆"), R.id.tv_right);

        waitText(list, R.id.tv_vin, "VIN：" + vins[5]);
        layout(rows);
        // After the switch, the former current car is expected in the first row.
        rowVin = (TextView) rows.getChildAt(0).findViewById(R.id.tv_vin);
        assertEquals("VIN：" + vins[0], rowVin.getText().toString());
    }

    @Test
    public void halfBoundCarResumesBinding() {
        signIn();
        String vin = newVin();
        CloudState.Car car = submitCar(vin);

        Activity list = open("/vehicle/list");
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_car_list);
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter().getItemCount() == 1;
            }
        });
        layout(rows);
        rows.getChildAt(0).findViewById(R.id.ll_vehicle).performClick();

        Intent next = started(list);
        assertEquals(BindCarStepActivity.class.getName(), className(next));
        // The default is true, so the screen must put "isBindCar" in explicitly with false.
        assertFalse(next.getBooleanExtra("isBindCar", true));
        assertEquals(vin, TXSharedPreferencesUtils.getValue("BindCarVin"));
        assertEquals(car.din, TXSharedPreferencesUtils.getValue("BindCarDin"));
    }

    @Test
    public void carNoticePushReloadsTheList() {
        signIn();
        // The push connection is opened first so a status change on the server can reach the list
        // as a push.
        TXPushManager.getInstance().connect();
        String vin = newVin();
        CloudState.Car car = submitCar(vin);

        Activity list = open("/vehicle/list");
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_car_list);
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter().getItemCount() == 1;
            }
        });
        synchronized (CarCloud.server().state) {
            // Changing the car's status on the server with a notice is what the wait below expects
            // to see reflected as the row's "认证中" status.
            CarCloud.server().state.carStatus(car, 1, "1", "实名认证信息已提交审核！");
        }

        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll lays the list out again, because a reloaded adapter gets no rows bound
                // without a layout pass.
                layout(rows);
                TextView status = (TextView) rows.getChildAt(0).findViewById(R.id.tv_status);
                return "认证中".equals(status.getText().toString());
            }
        });
    }

    @Test
    public void listDestroyedInTheBackgroundIsLeftAloneByACarNoticePush() {
        signIn();
        submitCar(newVin());
        ActivityController<VehicleListActivity> list =
                Robolectric.buildActivity(VehicleListActivity.class, path("/vehicle/list")).setup();
        final RecyclerView rows = (RecyclerView) list.get().findViewById(R.id.rv_car_list);
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter().getItemCount() == 1;
            }
        });
        // the system reclaims the stopped screen without finishing it
        list.pause().stop().destroy();

        // The push payload is parsed directly, so no server round trip is involved; the check is
        // that the destroyed list shows no dialog for it.
        TXPushManager.getInstance().parsePushExtData("{\"title\":\"车辆认证\",\"text\":\"审核中\","
                + "\"data\":{\"type\":5,\"type5data\":{\"availableStatus\":1}}}");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void addingACarWithoutAPinGoesToPinSetting() {
        signIn();
        Activity list = open("/vehicle/list");
        click(list, R.id.tv_bind);

        Intent next = started(list);
        assertEquals(PinSettingOneActivity.class.getName(), className(next));
        // The same "from" value 7 is used when the PIN setting test opens the first PIN screen.
        assertEquals(7, next.getIntExtra("from", 0));
    }

    private static void layout(RecyclerView rows) {
        // measure(0, 0) passes unspecified specs; the fixed 1080x1920 layout then gives the list a
        // size so it creates and binds its visible rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
    }
}
