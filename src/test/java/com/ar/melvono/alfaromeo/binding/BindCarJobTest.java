/*
 * One long test binds a car through every stage: the hub, the form, confirmation, personal
 * certificates, SIM initialisation and ignition activation. After each stage it checks the
 * server's record of the car. A second test checks how the area dialog's province and city wheels
 * interact. Each screen is opened from the intent the previous one started, so the steps run
 * strictly in order; waitToast and waitCities poll through CarCloud.waitUntil, like the helpers in
 * BindingTestSupport.
 */
package com.ar.melvono.alfaromeo.binding;

import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.car;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.chooseDealer;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.className;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.click;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.clickInDialog;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.fragment;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.newVin;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.open;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.path;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.pickFromAlbum;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.scroll;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.signIn;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.started;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.waitDialog;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.waitText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ar.melvono.alfaromeo.binding.activity.BindAuthChoiceActivity;
import com.ar.melvono.alfaromeo.binding.activity.BindAuthCommitActivity;
import com.ar.melvono.alfaromeo.binding.activity.BindCarAuthActivity;
import com.ar.melvono.alfaromeo.binding.activity.BindCarStepActivity;
import com.ar.melvono.alfaromeo.binding.activity.BindCertificatesCommitActivity;
import com.ar.melvono.alfaromeo.binding.activity.BindPersonalCertificatesActivity;
import com.ar.melvono.alfaromeo.binding.activity.VehicleActiveActivity;
import com.ar.melvono.alfaromeo.binding.activity.VehicleDetailActivity;
import com.ar.melvono.alfaromeo.binding.activity.VehicleEnvironmentInitActivity;
import com.ar.melvono.alfaromeo.testing.CarCloud;
import com.contrarywind.view.WheelView;
import com.tencent.cloud.iov.push.TXPushManager;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import carcloud.CloudState;

/**
 * Native graphics mode makes Robolectric run real Android graphics code, so the bitmaps that
 * BindingTestSupport.picture encodes are real images.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BindCarJobTest {

    @Test
    public void carGoesFromTheFormToActivated() {
        signIn();
        // The activation result arrives by push, so the push connection is opened before the flow
        // starts.
        TXPushManager.getInstance().connect();
        // Camera and storage permissions are granted up front, so picking photos later needs no
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final String vin = newVin();

        // the hub opens the car form
        Intent hub = path("/bind/step");
        hub.putExtra("isBindCar", true);
        Activity step = open(hub);
        click(step, R.id.ll_bind_step_one);
        Intent formIntent = started(step);
        assertEquals(BindCarAuthActivity.class.getName(), className(formIntent));

        // the form: VIN, nickname, dealer
        Activity form = open(formIntent);
        ((EditText) form.findViewById(R.id.et_vin)).setText(vin);
        ((EditText) form.findViewById(R.id.et_nick)).setText("小红");
        chooseDealer(form);
        click(form, R.id.tv_next);
        Intent commitIntent = started(form);
        assertEquals(BindAuthCommitActivity.class.getName(), className(commitIntent));

        // confirm and submit
        Activity commit = open(commitIntent);
        assertEquals(vin, BindingTestSupport.text(commit, R.id.tv_vin));
        click(commit, R.id.tv_commit);
        Intent back = started(commit);
        assertEquals(BindCarStepActivity.class.getName(), className(back));
        // availableStatus goes from 0 after this submission to 1 after the certificates and 2
        // after activation; the three checks trace that sequence.
        assertEquals(0, car(vin).availableStatus);
        assertEquals("小红", car(vin).carNick);

        // step two: personal authentication
        step = open(back);
        click(step, R.id.ll_bind_step_two);
        Activity choice = open(started(step));
        assertEquals(BindAuthChoiceActivity.class.getName(), choice.getClass().getName());
        waitText(choice, R.id.tv_vin, vin);
        click(choice, R.id.tv_personal);
        Intent personalIntent = started(choice);
        assertEquals(BindPersonalCertificatesActivity.class.getName(), className(personalIntent));

        final Activity personal = open(personalIntent);
        // The ID number in the front picture's text is what later appears in etIDCard; each upload
        // must show its success toast before the next slot is tapped.
        pickFromAlbum(personal, R.id.llFront, "居民身份证 公民身份号码 11010519491231002X");
        waitToast("上传成功");
        pickFromAlbum(personal, R.id.llBack, "签发机关 有效期限");
        waitToast("上传成功");
        pickFromAlbum(personal, R.id.llHandheld, "手持证件照");
        waitToast("上传成功");
        click(personal, R.id.tvNext);
        Intent certIntent = started(personal);
        assertEquals(BindCertificatesCommitActivity.class.getName(), className(certIntent));

        Activity cert = open(certIntent);
        // The ID number comes from the front picture, not from typing; only the name is entered by
        // hand.
        assertEquals("11010519491231002X", BindingTestSupport.text(cert, R.id.etIDCard));
        ((EditText) cert.findViewById(R.id.etName)).setText("张三");
        click(cert, R.id.tv_commit);
        Intent initIntent = started(cert);
        assertEquals(VehicleEnvironmentInitActivity.class.getName(), className(initIntent));
        assertEquals(1, car(vin).availableStatus);

        // SIM data channel
        Activity init = open(initIntent);
        // The init screen must report success before its next button leads back to the hub.
        waitText(init, R.id.tv_init_status, "初始化成功");
        click(init, R.id.tv_next);
        step = open(started(init));

        // step three: ignition activation, its result comes by push
        click(step, R.id.ll_bind_step_three);
        Intent activeIntent = started(step);
        assertEquals(VehicleActiveActivity.class.getName(), className(activeIntent));
        Activity active = open(activeIntent);
        click(active, R.id.tv_active);
        clickInDialog(waitDialog("车内点火激活成功，请等待实名认证任何"), R.id.tv_right);
        Intent detailIntent = started(active);
        assertEquals(VehicleDetailActivity.class.getName(), className(detailIntent));
        // The detail screen receives the server-assigned din, and finishing the activation empties
        // the pending BindCarVin preference.
        assertEquals(car(vin).din, detailIntent.getStringExtra("din"));
        assertEquals("", TXSharedPreferencesUtils.getValue("BindCarVin"));

        // the car shows as authenticated
        Activity detail = open(detailIntent);
        // Once loaded, the detail page shows the authenticated label, which matches activated
        // being true and status 2 on the server.
        waitText(detail, R.id.tv_status, "已认证");
        assertEquals(true, car(vin).activated);
        assertEquals(2, car(vin).availableStatus);
    }

    /**
     * Waits for a toast with this text, then resets the toast record so that a later wait for the
     * same text needs a new toast instead of matching this one again.
     */
    static void waitToast(final String text) {
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                boolean shown = text.equals(ShadowToast.getTextOfLatestToast());
                if (shown) {
                    ShadowToast.reset();
                }
                return shown;
            }
        });
    }

    @Test
    public void dealerAreaIsTheCityShownAfterTheProvinceChanges() {
        signIn();
        Activity form = open(path("/bind/auth"));
        click(form, R.id.ll_area);
        View dialog = fragment(form, "BindCarAreaSelectDialog").getView();
        WheelView provinces = dialog.findViewById(R.id.wvProvince);
        WheelView cities = dialog.findViewById(R.id.wvCity);
        // Before any scroll, the city wheel lists only Beijing; the wait also covers the time the
        // lists take to load.
        waitCities(cities, "北京市");
        // Province 2 lists three cities. Choosing the second city and then province 3 must reset
        // the city wheel to the new province's list, so completing the dialog takes Hangzhou, its
        // first city, not the earlier index 1.
        scroll(provinces, 2);
        waitCities(cities, "广州市", "深圳市", "佛山市");
        scroll(cities, 1);
        scroll(provinces, 3);
        waitCities(cities, "杭州市", "宁波市");
        dialog.findViewById(R.id.tv_complete).performClick();
        assertEquals("浙江省/杭州市", BindingTestSupport.text(form, R.id.tvArea));
    }

    /**
     * Polls until the wheel's displayed values equal names exactly, in both order and count.
     */
    private static void waitCities(final WheelView wheel, final String... names) {
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Arrays.equals(names, wheel.getDisplayedValues());
            }
        });
    }
}
