package com.ar.melvono.alfaromeo.binding;

import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.car;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.newVin;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.open;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.signIn;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.submitCar;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.waitDialog;
import static org.junit.Assert.assertEquals;

import com.ar.melvono.alfaromeo.binding.repo.bind.activate.CarActivateRepository;
import com.ar.melvono.alfaromeo.testing.CarCloud;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
            car.authType = 1;
            car.submitAuthInfo = 1;
            car.availableStatus = 1;
        }
        String id = CarActivateRepository.getInstance().activateCar(vin).blockingFirst().getData()
                .getPlatformResponseId();
        Thread.sleep(CarCloud.server().state.delayMillis + 100);

        TXSharedPreferencesUtils.setValue("BindCarVin", vin);
        TXSharedPreferencesUtils.setValue("BindCarDin", car.din);
        TXSharedPreferencesUtils.setLongValue("START_TIME", System.currentTimeMillis() / 1000 - 400);
        TXSharedPreferencesUtils.setValue("START_TIME_VIN", vin);
        TXSharedPreferencesUtils.setValue("START_TIME_ID", id);
        open("/vehicle/active");

        waitDialog("车内点火激活成功，请等待实名认证任何");
        assertEquals(2, car(vin).availableStatus);
    }
}
