/*
 * Follows a paid package from the order screen to its invoice. PayingCashier.install lets the
 * server's cashier take payment, and Owner.pay drives the browser through it. The test then walks
 * the result page, the flow screen's balance and order tabs, the order detail and the invoice
 * form, with each screen opened from the intent the previous one started. waitText polls because
 * every screen fills its labels from server replies.
 */
package com.ar.melvono.alfaromeo.personal.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.repo.car.CarRepository;
import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.repo.flow.FlowRepository;
import com.ar.melvono.alfaromeo.testing.CarCloud;
import com.tencent.cloud.iov.router.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import carcloud.PayingCashier;

/**
 * When the billing service takes the payment: the result page shows it paid, the package becomes
 * the car's balance, and the finished order's e-invoice is issued from its detail and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidOrderTest {

    /**
     * Runs after each test, even a failed one, so the installed cashier does not carry over to
     * later tests on the same server.
     */
    @After
    public void restoreUnpaidCashier() {
        PayingCashier.remove(CarCloud.server());
    }

    static void waitText(final View root, final int id, final String text) {
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.contentEquals(((TextView) root.findViewById(id)).getText());
            }
        });
    }

    @Test
    public void paidPackageBecomesTheBalanceAndItsInvoiceIsIssued() throws Exception {
        Owner owner = Owner.withCar();
        // The cashier has to be installed before paying; Owner.pay follows whatever the cashier
        // page redirects to.
        PayingCashier.install(CarCloud.server());
        Intent buy = Router.fromPath("/pay/order/detail");
        buy.putExtra("from", 13);
        buy.putExtra("car_bean", CarRepository.getInstance().getCarList(1).blockingFirst().getData().getCarList().get(0));
        buy.putExtra("flow_bean", FlowRepository.getInstance().getFlowList(owner.din).blockingFirst().getData().getBody().get(0));
        final Activity order = Owner.open(buy).get();
        Intent resultIntent = Owner.pay(order);
        assertTrue(resultIntent.getBooleanExtra("payStatus", false));
        Activity result = Owner.open(resultIntent).get();
        View page = result.getWindow().getDecorView();
        waitText(page, R.id.tv_order_price, "30.00");
        // The result page keeps its invoice row hidden, so the invoice is issued later from the
        // order detail.
        assertEquals(View.GONE, result.findViewById(R.id.ll_invoice).getVisibility());
        result.findViewById(R.id.tv_back_order).performClick();

        // the balance tab shows the package on the car; the order is finished
        ActivityController<FragmentActivity> flow = Owner.open(Router.fromPath("/flow/main"));
        // The balance and order tabs both hold a view with id rv_list, so onShownTab picks the
        // list on whichever fragment is visible.
        View balance = Owner.row((RecyclerView) Owner.onShownTab(flow.get(), R.id.rv_list), 0);
        // The bought package shows as both total and remaining flow, since none of it has been
        // used yet.
        assertEquals("2.00GB", ((TextView) balance.findViewById(R.id.tv_flow)).getText().toString());
        assertEquals("2.00GB", ((TextView) balance.findViewById(R.id.tv_residue_flow)).getText().toString());
        // After the tab switch, the same id resolves to the order list on the newly shown
        // fragment.
        flow.get().findViewById(R.id.tv_tab_order).performClick();
        View item = Owner.row((RecyclerView) Owner.onShownTab(flow.get(), R.id.rv_list), 0);
        assertEquals("已完成", ((TextView) item.findViewById(R.id.tv_status)).getText().toString());
        item.findViewById(R.id.all_layout).performClick();

        // order detail → issue the e-invoice → the detail now leads to the invoice
        ActivityController<Activity> detail = Owner.open(Owner.started(flow.get(), "/own/order/detail"));
        waitText(detail.get().getWindow().getDecorView(), R.id.tv_status, "已完成");
        detail.get().findViewById(R.id.ll_invoice).performClick();
        Activity form = Owner.open(Owner.started(detail.get(), "/input/invoice")).get();
        waitText(form.getWindow().getDecorView(), R.id.tv_bill_type, "个人");
        InvoiceJobTest.submit(form, "owner@example.com");
        // The detail screen is taken through stop and restart so it reloads once the invoice
        // exists on the server; without this its label would keep its old text.
        detail.pause().stop().restart().resume();
        waitText(detail.get().getWindow().getDecorView(), R.id.tv_invoice, "查看我的开票信息");
        detail.get().findViewById(R.id.ll_invoice).performClick();
        Activity invoice = Owner.open(Owner.started(detail.get(), "/flow/invoice")).get();
        assertEquals("个人", ((TextView) invoice.findViewById(R.id.tv_bill_type)).getText().toString());
        assertEquals("owner@example.com", ((TextView) invoice.findViewById(R.id.tv_email)).getText().toString());
        // The invoice view shows the price with a currency suffix that the result page leaves off.
        assertEquals("30.00元", ((TextView) invoice.findViewById(R.id.tv_price)).getText().toString());
    }
}
