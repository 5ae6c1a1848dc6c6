/*
 * Drives HomeActivity at /main against the CarCloud server in two car states and checks which page
 * it shows. With no car, the test waits for the binding panel, then checks that its button routes
 * to the PIN setup screen. With a car under review, it waits for the review title, changes the
 * car's status in the server state, and cycles the activity so the page shows the new status.
 * mHome holds the controller each test creates, so tearDown can take the activity down after
 * either test.
 */
package com.ar.melvono.alfaromeo.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.R;
import com.ar.melvono.alfaromeo.module.home.HomeActivity;
import com.ar.melvono.alfaromeo.testing.CarCloud;
import com.tencent.cloud.iov.router.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

/** /main: the car list decides the page; with no car the bind page, whose button checks the PIN first. */
@RunWith(RobolectricTestRunner.class)
public class CarStateJobTest {
    private ActivityController<HomeActivity> mHome;

    @After
    public void tearDown() {
        // Takes the activity through pause, stop and destroy so it does not outlive the test; it
        // relies on the test body having set mHome.
        mHome.pause().stop().destroy();
    }

    @Test
    public void noCarShowsTheBindPageAndBindingAsksForAPinFirst() {
        // owner(false) clears the PIN verifier, so this user has neither a car nor a PIN.
        HomeTestSupport.owner(false);
        mHome = HomeTestSupport.open("/main");
        final Activity home = mHome.get();
        // The car list arrives asynchronously, so the test polls until the binding panel becomes
        // visible rather than checking at once.
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.findViewById(R.id.in_binding).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, home.findViewById(R.id.in_car).getVisibility());
        assertEquals("绑定车辆", ((TextView) home.findViewById(R.id.tv_binding)).getText().toString());

        home.findViewById(R.id.tv_binding).performClick();
        // A one-slot array lets the anonymous Callable hand back the intent it found, since
        // captured locals must be final.
        final Intent[] next = new Intent[1];
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(home).getNextStartedActivity();
                return next[0] != null;
            }
        });
        assertEquals(Router.fromPath("/setting/pin").getComponent(), next[0].getComponent());
        // The extra is read with 0 as default, so a missing from extra fails the check against 4.
        assertEquals(4, next[0].getIntExtra("from", 0));
    }

    @Test
    public void aCarUnderReviewShowsTheReviewPageAndOnRefusalTheWayToTheList() {
        HomeTestSupport owner = HomeTestSupport.ownerWithCar(1);
        mHome = HomeTestSupport.open("/main");
        final Activity home = mHome.get();
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "车辆认证审核中，请耐心等候".equals(((TextView) home.findViewById(R.id.tv_title)).getText().toString());
            }
        });
        assertEquals(View.VISIBLE, home.findViewById(R.id.in_binding).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tv_binding).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.in_car).getVisibility());

        // The status is changed under the server state's lock, the same lock HomeTestSupport holds
        // when it writes that state.
        synchronized (owner.server.state) {
            // Status 4 replaces the status 1 that ownerWithCar set; the title waited on below is
            // the page's text for it.
            owner.server.state.carStatus(owner.server.state.cars.get(owner.vin), 4, "4", "车辆认证通知");
        }
        // Cycles the activity through stop and start so the page reloads with the changed status.
        mHome.pause().stop().start().resume();
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "您暂未完成车辆认证激活流程".equals(((TextView) home.findViewById(R.id.tv_title)).getText().toString());
            }
        });
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_binding).getVisibility());
        home.findViewById(R.id.tv_binding).performClick();
        // For the refused car, the same button leads to /vehicle/list instead of the PIN screen of
        // the no-car case.
        assertEquals(Router.fromPath("/vehicle/list").getComponent(), shadowOf(home).getNextStartedActivity().getComponent());
    }
}
