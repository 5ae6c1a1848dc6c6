package com.ar.melvono.alfaromeo.personal.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ar.melvono.alfaromeo.testing.CarCloud;
import com.tencent.cloud.iov.kernel.constant.ApiConst;
import com.tencent.cloud.iov.kernel.util.CookieUtils;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicInteger;

import carcloud.CarCloudServer;
import carcloud.CloudState;
import carcloud.RefData;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Test helper: a signed-in user of the car-cloud stand-in (as a login leaves the app: session
 * cookie and user identifier stored) who has bound one car, and the screens opened from paths.
 */
final class Owner {
    private static final AtomicInteger sNext = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    final CarCloudServer server;
    final CloudState.User user;
    final String vin;
    final String din;
    private final String mSession;

    private Owner() throws Exception {
        server = CarCloud.server();
        int n = sNext.incrementAndGet();
        synchronized (server.state) {
            user = server.state.newUser(String.format("139%08d", n));
            CloudState.Session session = server.state.newSession();
            session.userId = user.id;
            mSession = session.token;
        }
        TXSharedPreferencesUtils.setValue(CookieUtils.getAccountSessionIdKey(ApiConst.getHost()),
                CloudState.SESSION_COOKIE + "=" + mSession + "; Path=/");
        TXSharedPreferencesUtils.setValue("user_identifier", user.imIdentifier);
        vin = RefData.withCheckDigit(String.format("LFVSA2BC0%08d", n));
        din = "DIN" + vin;
        post("/v2/iam_gateway/car_management/submit_carInfo",
                "{\"vin\":\"" + vin + "\",\"plateNumber\":\"京A" + (10000 + n % 90000) + "\",\"carNick\":\"小红\"}");
    }

    /** A new user with one bound car. */
    static Owner withCar() {
        try {
            return new Owner();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A request of this user's client straight to the stand-in; returns the answer's text. */
    String post(String path, String json) throws Exception {
        Request request = new Request.Builder().url(server.url() + path)
                .header("Cookie", CloudState.SESSION_COOKIE + "=" + mSession)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String body = response.body().string();
            assertTrue(body, body.contains("\"code\":0"));
            return body;
        }
    }

    /** Starts the screen an intent names (as Router.fromPath gives it) and shows it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> ActivityController<T> open(String path) {
        return open(Router.fromPath(path));
    }

    /** The screen the activity started last, which must be the one at path. */
    static Intent started(Activity activity, String path) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Router.fromPath(path).getComponent(), intent.getComponent());
        return intent;
    }
}
