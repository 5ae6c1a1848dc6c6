package com.ar.melvono.alfaromeo.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Callable;

import carcloud.CarCloudServer;

/**
 * Test helper: starts the car-cloud stand-in in-process once (per Robolectric sandbox, i.e. once
 * per JVM for one SDK) on a free port, and points the app at it through the system property
 * carcloud.url.
 */
public final class CarCloud {
    private static CarCloudServer sServer;

    private CarCloud() {
    }

    /** The running stand-in (e.g. server().lastCode(phone), server().state). */
    public static synchronized CarCloudServer server() {
        if (sServer == null) {
            try {
                sServer = CarCloudServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("carcloud.url", sServer.url());
        return sServer;
    }

    /** Idles the main looper until the condition holds; fails after about 10 s. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("condition not met within 10 s");
                }
                Thread.sleep(5);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }
}
