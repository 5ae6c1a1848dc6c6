package com.ar.melvono.alfaromeo.personal.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.activity.FlowMainActivity;
import com.ar.melvono.alfaromeo.personal.modle.flow.OrderListResponse;
import com.ar.melvono.alfaromeo.testing.CarCloud;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * Buying a data package: car and package picked, the order made and sent to the billing service,
 * which answers unpaid; back on the flow screen the unpaid order heads the order list, can be
 * cancelled there, and the list pages on to the 11th order; back from paying an order of the open
 * list, the list loads again from page 1 and pages on as before.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyPackageJobTest {

    @Test
    public void boughtPackageMakesUnpaidOrderThatCanBeCancelled() throws Exception {
        final Owner owner = Owner.withCar();
        for (int i = 0; i < 10; i++) {
            owner.post("/v2/profile/personal_center/pay_by_commodity",
                    "{\"commoNo\":\"P1002\",\"paySuccessUrl\":\"https://pay.example/flow/order/success?orderNo=\","
                    + "\"payFailedUrl\":\"https://pay.example/flow/order/fail?orderNo=\"}");
        }
        ActivityController<FragmentActivity> flowScreen = Owner.open("/flow/main");
        final FragmentActivity flow = flowScreen.get();
        // no package bought yet: nothing to show on the balance tab
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Owner.onShownTab(flow, R.id.ll_empty).getVisibility() == View.VISIBLE;
            }
        });

        flow.findViewById(R.id.tv_tab_buy).performClick();
        RecyclerView cars = (RecyclerView) Owner.onShownTab(flow, R.id.rv_list_car);
        View car = Owner.row(cars, 0);
        assertEquals("VIN：" + owner.vin, ((TextView) car.findViewById(R.id.tv_vin)).getText().toString());
        car.findViewById(R.id.ll_item).performClick();
        assertEquals(View.VISIBLE, Owner.onShownTab(flow, R.id.rl_flow).getVisibility());
        View pkg = Owner.row((RecyclerView) Owner.onShownTab(flow, R.id.rv_flow_list), 0);
        assertEquals("2.0GB", ((TextView) pkg.findViewById(R.id.tv_title)).getText().toString());
        View yearly = Owner.row((RecyclerView) Owner.onShownTab(flow, R.id.rv_base_flow_list), 0);
        assertEquals("12.0GB", ((TextView) yearly.findViewById(R.id.tv_title)).getText().toString());
        pkg.findViewById(R.id.ll_buy).performClick();

        Activity detail = Owner.open(Owner.started(flow, "/flow/detail")).get();
        flowScreen.pause().stop();
        assertEquals("流量月包 1个月", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        detail.findViewById(R.id.tv_buy).performClick();

        final Activity order = Owner.open(Owner.started(detail, "/pay/order/detail")).get();
        assertEquals("30.00", ((TextView) order.findViewById(R.id.tv_order_price)).getText().toString());
        Activity result = payUnpaid(order);
        assertTrue(((TextView) result.findViewById(R.id.tv_title)).getText().toString().startsWith("流量月包"));
        result.findViewById(R.id.tv_back_order).performClick();

        // back to the flow screen (singleTask), on its orders tab: the unpaid order, cancelled there
        flowScreen.restart().newIntent(Owner.started(result, "/flow/main")).resume();
        final RecyclerView list = (RecyclerView) Owner.onShownTab(flow, R.id.rv_list);
        final View item = Owner.row(list, 0);
        assertEquals("待支付", ((TextView) item.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("流量月包 1个月", ((TextView) item.findViewById(R.id.tv_title)).getText().toString());
        item.findViewById(R.id.ll_cancle).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.ar.melvono.alfaromeo.account.R.id.tv_right).performClick();
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已取消".contentEquals(((TextView) Owner.row(list, 0).findViewById(R.id.tv_status)).getText());
            }
        });
        assertTrue(owner.post("/v2/profile/personal_center/get_order_list", "{\"pageNo\":1,\"pageSize\":10}")
                .contains("\"orderState\":2"));
        // the list pages on: load-more brings the 11th order in place of its footer
        list.scrollToPosition(10);
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Owner.row(list, 10).findViewById(R.id.tv_title) != null;
            }
        });
        assertEquals("流量季包 3个月", ((TextView) Owner.row(list, 10).findViewById(R.id.tv_title)).getText().toString());

        // paying the 11th order from the open orders tab, cancelled meanwhile: back from the unpaid
        // result, the tab loads page 1 once, then load-more lists the 11th order, now cancelled
        Owner.row(list, 10).findViewById(R.id.tv_pay).performClick();
        Intent orderIntent = Owner.started(flow, "/pay/order/detail");
        flowScreen.pause().stop();
        result = payUnpaid(Owner.open(orderIntent).get());
        String orderNo = ((OrderListResponse.OrdersBean) orderIntent.getSerializableExtra("order_bean")).getOrderNo();
        owner.post("/v2/profile/personal_center/cancel_order", "{\"orderNo\":\"" + orderNo + "\"}");
        result.findViewById(R.id.tv_back_order).performClick();
        flowScreen.restart().newIntent(Owner.started(result, "/flow/main")).resume();
        final BaseQuickAdapter<?, ?> orders = (BaseQuickAdapter<?, ?>) list.getAdapter();
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return orders.getData().size() == 10;
            }
        });
        assertFalse(((FlowMainActivity) flow).ismIsFresh());
        list.scrollToPosition(10);
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return orders.getData().size() == 11;
            }
        });
        assertEquals(orderNo, ((OrderListResponse.OrdersBean) orders.getData().get(10)).getOrderNo());
        assertEquals("已取消", ((TextView) Owner.row(list, 10).findViewById(R.id.tv_status)).getText().toString());
    }

    /** Pays on the order screen; the billing service answers unpaid. Returns the shown pay result. */
    private static Activity payUnpaid(Activity order) throws Exception {
        Intent resultIntent = Owner.pay(order);
        assertFalse(resultIntent.getBooleanExtra("payStatus", true));
        final Activity result = Owner.open(resultIntent).get();
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) result.findViewById(R.id.tv_title)).getText().length() > 0;
            }
        });
        assertEquals("支付失败，请重新付款", ((TextView) result.findViewById(R.id.tv_pay_status)).getText().toString());
        return result;
    }
}
