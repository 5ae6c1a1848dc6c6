package com.ar.melvono.alfaromeo.personal.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.testing.CarCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Buying a data package: car and package picked, the order made and sent to the billing service,
 * which answers unpaid; the unpaid order is in the order list and can be cancelled there.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = TmpApp.class)
public class BuyPackageJobTest {

    static View row(RecyclerView list, int position) {
        return VehicleMessageJobTest.row(null, list, position);
    }

    static View tabView(FragmentActivity activity, int index, int id) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f.isVisible() && f.getView() != null && f.getView().findViewById(id) != null) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no view " + id + " on the shown tab");
    }

    /** What the browser is sent on to by the page at url (the billing service's answer). */
    static String browse(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            Matcher m = Pattern.compile("url=([^\"]+)\"").matcher(response.body().string());
            assertTrue(m.find());
            return m.group(1);
        }
    }

    @Test
    public void boughtPackageMakesUnpaidOrderThatCanBeCancelled() throws Exception {
        final Owner owner = Owner.withCar();
        final FragmentActivity flow = (FragmentActivity) Owner.open("/flow/main").get();
        // no package bought yet: nothing to show on the balance tab
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tabView(flow, 0, R.id.ll_empty).getVisibility() == View.VISIBLE;
            }
        });

        flow.findViewById(R.id.tv_tab_buy).performClick();
        RecyclerView cars = (RecyclerView) tabView(flow, 1, R.id.rv_list_car);
        View car = row(cars, 0);
        assertEquals("VIN：" + owner.vin, ((TextView) car.findViewById(R.id.tv_vin)).getText().toString());
        car.findViewById(R.id.ll_item).performClick();
        assertEquals(View.VISIBLE, tabView(flow, 1, R.id.rl_flow).getVisibility());
        View pkg = row((RecyclerView) tabView(flow, 1, R.id.rv_flow_list), 0);
        assertEquals("2.0GB", ((TextView) pkg.findViewById(R.id.tv_title)).getText().toString());
        View yearly = row((RecyclerView) tabView(flow, 1, R.id.rv_base_flow_list), 0);
        assertEquals("12.0GB", ((TextView) yearly.findViewById(R.id.tv_title)).getText().toString());
        pkg.findViewById(R.id.ll_buy).performClick();

        Activity detail = Owner.open(Owner.started(flow, "/flow/detail")).get();
        assertEquals("流量月包 1个月", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        detail.findViewById(R.id.tv_buy).performClick();

        final Activity order = Owner.open(Owner.started(detail, "/pay/order/detail")).get();
        assertEquals("30.00", ((TextView) order.findViewById(R.id.tv_order_price)).getText().toString());
        order.findViewById(R.id.tv_pay).performClick();
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(order).peekNextStartedActivity() != null;
            }
        });
        Intent pay = shadowOf(order).getNextStartedActivity();
        String cashier = pay.getStringExtra("url");
        assertTrue(cashier, cashier.startsWith(owner.server.url() + "/pay/cashier"));

        // the browser follows the billing service, which answers unpaid
        Activity browser = Owner.open(pay).get();
        WebView web = (WebView) ((android.view.ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, browse(cashier)));
        Intent resultIntent = Owner.started(browser, "/pay/result");
        assertFalse(resultIntent.getBooleanExtra("payStatus", true));
        final Activity result = Owner.open(resultIntent).get();
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) result.findViewById(R.id.tv_title)).getText().toString().startsWith("流量月包");
            }
        });
        assertEquals("支付失败，请重新付款", ((TextView) result.findViewById(R.id.tv_pay_status)).getText().toString());
        result.findViewById(R.id.tv_back_order).performClick();

        // back to the orders tab: the unpaid order, cancelled there
        final FragmentActivity orders = (FragmentActivity) Owner.open(Owner.started(result, "/flow/main")).get();
        final RecyclerView list = (RecyclerView) tabView(orders, 2, R.id.rv_list);
        final View item = row(list, 0);
        assertEquals("待支付", ((TextView) item.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("流量月包 1个月", ((TextView) item.findViewById(R.id.tv_title)).getText().toString());
        item.findViewById(R.id.ll_cancle).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.ar.melvono.alfaromeo.account.R.id.tv_right).performClick();
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已取消".contentEquals(((TextView) row(list, 0).findViewById(R.id.tv_status)).getText());
            }
        });
        assertTrue(owner.post("/v2/profile/personal_center/get_order_list", "{\"pageNo\":1,\"pageSize\":10}")
                .contains("\"orderState\":2"));
    }
}
