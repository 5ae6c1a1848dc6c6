/*
 * Runs the remote lock flow from HomeActivity against a car that passed review. setUp points
 * RxJava's computation scheduler at a TestScheduler, removes the stored PIN-check time and sets
 * the server's delayMillis to zero; tearDown restores both. openAndLock, pinSheet, text and
 * command are the shared steps: open /main and tap lock, wait for the PIN dialog, read a view's
 * text, and find the command recorded for this car. The three tests cover a correct PIN, a wrong
 * PIN, and a stored check time the server does not accept.
 */
package com.ar.melvono.alfaromeo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.R;
import com.ar.melvono.alfaromeo.module.home.HomeActivity;
import com.ar.melvono.alfaromeo.testing.CarCloud;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import carcloud.CloudState;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * Remote control from the control page: the PIN sheet (SRP against the stand-in), the command, its
 * status polling after the 30 s wait (on a test clock), and the result panel.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlJobTest {
    /**
     * Timers on the computation scheduler run on this clock, so they fire only when a test calls
     * advanceTimeBy.
     */
    private final TestScheduler mClock = new TestScheduler();
    private ActivityController<HomeActivity> mHome;
    private HomeTestSupport mOwner;
    /**
     * The server's delay as found in setUp, put back in tearDown.
     */
    private long mDelay;

    @Before
    public void setUp() {
        // The handler is consulted whenever code asks for the computation scheduler, so it is
        // installed before any activity opens.
        RxJavaPlugins.setComputationSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                return mClock;
            }
        });
        // No PIN check on record yet, as on a fresh install (preferences are cached process-wide).
        TXSharedPreferencesUtils.remove("control_time");
        mOwner = HomeTestSupport.ownerWithCar(2);
        mDelay = mOwner.server.state.delayMillis;
        // Saved first so tearDown can restore it, then set to zero for these tests.
        mOwner.server.state.delayMillis = 0;
    }

    @After
    public void tearDown() {
        mOwner.server.state.delayMillis = mDelay;
        mHome.pause().stop().destroy();
        // Null removes the handler, so later tests get the real computation scheduler again.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    /** Opens /main, waits for the control page and taps lock. */
    private void openAndLock() {
        mHome = HomeTestSupport.open("/main");
        final Activity home = mHome.get();
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The nickname ownerWithCar submitted shows only once car data has loaded, so it
                // is part of the wait.
                return home.findViewById(R.id.in_car).getVisibility() == View.VISIBLE
                        && "小白".equals(text(R.id.tv_car_mode));
            }
        });
        assertEquals(View.GONE, home.findViewById(R.id.in_binding).getVisibility());
        home.findViewById(R.id.ll_lock).performClick();
    }

    /** Waits for the PIN sheet. */
    private static Dialog pinSheet() {
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // The PIN view tells the PIN sheet apart from any other dialog that happens to be
                // the latest.
                return d != null && d.isShowing() && d.findViewById(R.id.pcv_pin) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    private String text(int id) {
        return ((TextView) mHome.get().findViewById(id)).getText().toString();
    }

    private CloudState.Command command() {
        synchronized (mOwner.server.state) {
            // Returns the first command whose din is this owner's, or null when none was sent for
            // this car.
            for (CloudState.Command c : mOwner.server.state.commands.values()) {
                if (c.din.equals(mOwner.din)) {
                    return c;
                }
            }
        }
        return null;
    }

    @Test
    public void lockWithThePinEndsInSuccess() {
        openAndLock();
        final Dialog sheet = pinSheet();
        ((TextView) sheet.findViewById(R.id.pcv_pin)).setText(HomeTestSupport.PIN);
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The sheet closing and the command appearing happen asynchronously, so the test
                // waits for both.
                return !sheet.isShowing() && command() != null;
            }
        });
        assertEquals("LOCKED", command().state);
        // The 30 s wait, then a status poll every 10 s, on the test clock.
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll moves the clock 10 s. The 30 s wait plus the first status poll needs
                // at least four turns, and the loop keeps going until the result title shows.
                mClock.advanceTimeBy(10, TimeUnit.SECONDS);
                return "远程上锁操作成功".equals(text(R.id.tv_control_categroy));
            }
        });
        assertEquals("成功", text(R.id.tv_control_status));
        assertEquals(View.VISIBLE, mHome.get().findViewById(R.id.ll_result_control).getVisibility());
        assertEquals("SUCCESS", command().status);
        // A successful check leaves a nonzero control_time, unlike the two refusal cases.
        assertTrue(TXSharedPreferencesUtils.getLongValue("control_time") > 0);
    }

    @Test
    public void aWrongPinIsRefusedAndNoCommandIsSent() {
        openAndLock();
        final Dialog sheet = pinSheet();
        ((TextView) sheet.findViewById(R.id.pcv_pin)).setText("1111");
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The toast is the only sign of refusal; the sheet stays up for another try.
                return ShadowToast.showedToast("PIN码错误");
            }
        });
        assertTrue(sheet.isShowing());
        assertEquals(null, command());
        // setUp removed the key and the refused PIN stored nothing, so the read gives 0.
        assertEquals(0, TXSharedPreferencesUtils.getLongValue("control_time"));
    }

    @Test
    public void aPinTheCloudNoLongerAcceptsOpensTheSheetAgain() {
        // A PIN check on record from a minute ago, which the cloud's session has not seen.
        TXSharedPreferencesUtils.setLongValue("control_time", System.currentTimeMillis() - 60000);
        openAndLock();
        // Even with a check on record, tapping lock ends at the PIN sheet with the prompt toast.
        // No command is recorded and control_time is reset to 0.
        pinSheet();
        assertTrue(ShadowToast.showedToast("请先校验PIN码"));
        assertEquals(null, command());
        assertEquals(0, TXSharedPreferencesUtils.getLongValue("control_time"));
    }
}
