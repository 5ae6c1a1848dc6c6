/*
 * Exercises the e-invoice form both on its own and from the order screen. openForm builds the form
 * as the order screen would for the car's first package, then waits for the bill type label, which
 * signals that loading has finished. submit fills in the address, commits, and waits for the form
 * to finish. The first test checks that a rejected address stores nothing, that a valid one is
 * returned to the caller and saved on the server, and that the saved address is prefilled the next
 * time. The second test checks that tapping pay twice produces a single order.
 */
package com.ar.melvono.alfaromeo.personal.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.repo.car.CarRepository;
import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.modle.flow.FlowResponse;
import com.ar.melvono.alfaromeo.personal.repo.flow.FlowRepository;
import com.ar.melvono.alfaromeo.testing.CarCloud;
import com.tencent.cloud.iov.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * E-invoice details: filled in while ordering a package, saved with the server and offered again
 * the next time; an address that is not an e-mail is refused on the screen.
 */
@RunWith(RobolectricTestRunner.class)

public class InvoiceJobTest {

    /** The invoice form as the order screen opens it for a package (from 19). */
    static Activity openForm(Owner owner) {
        // The first package of the car's flow list is passed in flow_bean, and it supplies the
        // price the form shows.
        FlowResponse.BodyBean pkg = FlowRepository.getInstance().getFlowList(owner.din).blockingFirst()
                .getData().getBody().get(0);
        Intent intent = Router.fromPath("/input/invoice");
        intent.putExtra("from", 19);
        intent.putExtra("din", owner.din);
        intent.putExtra("flow_bean", pkg);
        final Activity activity = Owner.open(intent).get();
        // Polling on the bill type text keeps tests from reading the form before its data is
        // bound.
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "个人".contentEquals(((TextView) activity.findViewById(R.id.tv_bill_type)).getText());
            }
        });
        return activity;
    }

    /** Sends the form with this e-mail address and waits for it to close. */
    static void submit(final Activity form, String email) {
        ((TextView) form.findViewById(R.id.et_email)).setText(email);
        form.findViewById(R.id.tv_commit).performClick();
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return form.isFinishing();
            }
        });
    }

    @Test
    @SuppressWarnings("unchecked")
    public void invoiceSavedIsReadBack() {
        Owner owner = Owner.withCar();
        final Activity form = openForm(owner);
        assertEquals("30.00", ((TextView) form.findViewById(R.id.tv_price)).getText().toString());
        TextView email = form.findViewById(R.id.et_email);
        // A new user has no saved bill, so the address starts out empty.
        assertEquals("", email.getText().toString());

        // An address without '@' is refused on the screen: no bill reaches the server and the form
        // stays open.
        email.setText("owner.example.com");
        form.findViewById(R.id.tv_commit).performClick();
        assertNull(owner.user.extra.get("bill"));
        assertFalse(form.isFinishing());

        submit(form, "owner@example.com");
        ShadowActivity shadow = shadowOf(form);
        // A saved form returns result code 1001 with the address and the char extra
        // invoiceTitleType set to '0'.
        assertEquals(1001, shadow.getResultCode());
        assertEquals("owner@example.com", shadow.getResultIntent().getStringExtra("email"));
        assertEquals('0', shadow.getResultIntent().getCharExtra("invoiceTitleType", ' '));
        assertEquals("owner@example.com", ((Map<String, Object>) owner.user.extra.get("bill")).get("email"));

        // A second form for the same user reads the saved bill back and prefills its address.
        Activity again = openForm(owner);
        assertEquals("owner@example.com", ((TextView) again.findViewById(R.id.et_email)).getText().toString());
    }

    @Test
    public void orderWithAnInvoiceIsMadeOnceThoughPayIsTappedAgain() throws Exception {
        Owner owner = Owner.withCar();
        Intent buy = Router.fromPath("/pay/order/detail");
        buy.putExtra("from", 13);
        buy.putExtra("car_bean", CarRepository.getInstance().getCarList(1).blockingFirst().getData().getCarList().get(0));
        buy.putExtra("flow_bean", FlowRepository.getInstance().getFlowList(owner.din).blockingFirst().getData().getBody().get(0));
        final Activity order = Owner.open(buy).get();
        // The tap only records the started intent under Robolectric. It is taken here so that the
        // form's result can be delivered against it later.
        order.findViewById(R.id.ll_invoice).performClick();
        Intent input = shadowOf(order).getNextStartedActivity();
        Activity form = openForm(owner);
        submit(form, "owner@example.com");
        // The form's result intent is handed back to the order screen with code 1001, as if the
        // form had been opened from there.
        shadowOf(order).receiveResult(input, 1001, shadowOf(form).getResultIntent());

        String[] cashier = new String[2];
        // Pay is tapped twice. Each pass waits for a started screen and takes its cashier url,
        // which also clears it before the next pass.
        for (int i = 0; i < cashier.length; i++) {
            order.findViewById(R.id.tv_pay).performClick();
            CarCloud.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return shadowOf(order).peekNextStartedActivity() != null;
                }
            });
            cashier[i] = shadowOf(order).getNextStartedActivity().getStringExtra("url");
        }
        // Matching cashier urls plus a single order on the server mean the second tap reused the
        // first order.
        assertEquals(cashier[0], cashier[1]);
        String orders = owner.post("/v2/profile/personal_center/get_order_list", "{\"pageNo\":1,\"pageSize\":10}");
        // Splitting on the quoted key gives one piece more than it has occurrences: a list with
        // one order splits into 2 pieces, giving 1. The body is the failure message.
        assertEquals(orders, 1, orders.split("\"orderNo\"").length - 1);
    }
}
