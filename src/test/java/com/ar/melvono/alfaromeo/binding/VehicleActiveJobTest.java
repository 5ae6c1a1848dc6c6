/*
 * Tests the activation countdown screen, which takes its starting point from values in shared
 * preferences. The first test marks a car on the server as ready, requests activation through the
 * repository and waits out the server's delay. It then stores a start time 400 s in the past with
 * the VIN, DIN and response ID, opens the screen and expects the result dialog and availableStatus
 * 2 on the server. The second test runs in a UTC+5:30 zone with a start 45 s ago and expects the
 * label to show 04 minutes left.
 */
package com.ar.melvono.alfaromeo.binding;

import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.car;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.newVin;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.open;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.signIn;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.submitCar;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.waitDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.repo.bind.activate.CarActivateRepository;
import com.ar.melvono.alfaromeo.testing.CarCloud;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;
import java.util.concurrent.Callable;

import carcloud.CloudState;

@RunWith(RobolectricTestRunner.class)
public class VehicleActiveJobTest {

    /** A countdown that ran out while the screen was closed asks for the result when it reopens. */
    @Test
    public void expiredCountdownAsksForTheResult() throws InterruptedException {
        signIn();
        String vin = newVin();
        CloudState.Car car = submitCar(vin);
        synchronized (CarCloud.server().state) {
            // These fields are set under the state's monitor before the activation request, so the
            // server sees the car in this state when it answers.
            car.authType = 1;
            car.submitAuthInfo = 1;
            car.availableStatus = 1;
        }
        // blockingFirst waits for the first emission; the response ID is stored below as
        // START_TIME_ID so the reopened screen asks about this very activation.
        String id = CarActivateRepository.getInstance().activateCar(vin).blockingFirst().getData()
                .getPlatformResponseId();
        // Sleeping past the server's delay plus 100 ms lets the activation outcome exist on the
        // server before the screen asks for it.
        Thread.sleep(CarCloud.server().state.delayMillis + 100);

        TXSharedPreferencesUtils.setValue("BindCarVin", vin);
        TXSharedPreferencesUtils.setValue("BindCarDin", car.din);
        // The start time is stored in seconds, not milliseconds; 400 s back puts the countdown
        // past its end before the screen opens.
        TXSharedPreferencesUtils.setLongValue("START_TIME", System.currentTimeMillis() / 1000 - 400);
        TXSharedPreferencesUtils.setValue("START_TIME_VIN", vin);
        TXSharedPreferencesUtils.setValue("START_TIME_ID", id);
        open("/vehicle/active");

        waitDialog("车内点火激活成功，请等待实名认证任何");
        assertEquals(2, car(vin).availableStatus);
    }

    /** The countdown shows the time left in a half-hour time zone too: 4 minutes after 45 s. */
    @Test
    public void countdownShowsTheTimeLeftInAnyTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        // A half-hour offset catches any conversion of the time left through the default zone:
        // shifted by 30 minutes, the minute field would no longer read 04.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            signIn();
            String vin = newVin();
            CloudState.Car car = submitCar(vin);
            TXSharedPreferencesUtils.setValue("BindCarVin", vin);
            TXSharedPreferencesUtils.setValue("BindCarDin", car.din);
            // A start 45 s back must still show 04 minutes, as the check at the end requires.
            TXSharedPreferencesUtils.setLongValue("START_TIME", System.currentTimeMillis() / 1000 - 45);
            TXSharedPreferencesUtils.setValue("START_TIME_VIN", vin);
            TXSharedPreferencesUtils.setValue("START_TIME_ID", "1");
            Activity screen = open("/vehicle/active");
            final TextView active = screen.findViewById(R.id.tv_active);
            // The label first shows other text; waiting for the "剩余：" prefix makes sure the check
            // below reads the countdown itself.
            CarCloud.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return active.getText().toString().startsWith("剩余：");
                }
            });
            assertTrue(active.getText().toString(), active.getText().toString().startsWith("剩余：04分"));
        } finally {
            // The default zone is process-wide, so it is restored in finally to keep later tests
            // on the original zone even if this one fails.
            TimeZone.setDefault(zone);
        }
    }
}
