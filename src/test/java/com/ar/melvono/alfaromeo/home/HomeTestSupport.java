/*
 * Builds signed-in users directly in the CarCloud server's state for the home tests. The private
 * constructor creates a user with an SRP verifier for PIN and opens a session. It then writes the
 * session and user-id cookies into the app's shared preferences. owner and ownerWithCar build on
 * it; the latter posts the car through the server's HTTP endpoints. post sends those calls with
 * the session cookie and fails the test unless the reply holds code 0. open launches whatever
 * activity Router maps a path to.
 */
package com.ar.melvono.alfaromeo.home;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ar.melvono.alfaromeo.account.modle.login.LoginResponse;
import com.ar.melvono.alfaromeo.account.service.LoginManager;
import com.ar.melvono.alfaromeo.testing.CarCloud;
import com.google.gson.Gson;
import com.tencent.cloud.iov.kernel.constant.ApiConst;
import com.tencent.cloud.iov.kernel.util.CookieUtils;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.SRPUtils;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicInteger;

import carcloud.CarCloudServer;
import carcloud.CloudState;
import carcloud.Json;
import carcloud.RefData;
import carcloud.Srp;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A signed-in user of the car-cloud stand-in (session cookie stored as a login leaves it), with a
 * control PIN and, if asked, one car that went through binding and authentication.
 */
final class HomeTestSupport {
    static final String PIN = "2468";
    /**
     * Seeded from the clock, below 1,000,000, so numbers differ between runs. Each incrementAndGet
     * gives a fresh n, e.g. 123456, and the atomic counter keeps values distinct across threads.
     */
    private static final AtomicInteger sNext = new AtomicInteger((int) (System.nanoTime() % 1000000));

    final CarCloudServer server;
    final CloudState.User user;
    /**
     * Session token that post sends as its cookie and that the constructor stores for the app.
     */
    private final String mSession;
    /**
     * vin and din are set only by ownerWithCar; for owner they stay null.
     */
    String vin;
    String din;

    private HomeTestSupport() {
        server = CarCloud.server();
        int n = sNext.incrementAndGet();
        String salt = Srp.newSalt();
        // Only the SRP verifier derived from PIN, a fresh salt and Srp.GROUP goes on the user, so
        // the app's PIN check runs against it without the PIN itself.
        String pinVerifier = SRPUtils.encryptData(SRPUtils.getCustomSRPClient(), PIN, salt, Srp.GROUP);
        synchronized (server.state) {
            // The phone is 137 plus n zero-padded to eight digits, e.g. n = 123456 gives
            // 13700123456.
            user = server.state.newUser(String.format("137%08d", n));
            user.pinSalt = salt;
            user.pinVerifier = pinVerifier;
            CloudState.Session session = server.state.newSession();
            session.userId = user.id;
            mSession = session.token;
        }
        // Both cookies are stored under the keys the app builds for the API host, so its requests
        // carry this session without going through the login screen.
        TXSharedPreferencesUtils.setValue(CookieUtils.getAccountSessionIdKey(ApiConst.getHost()),
                CloudState.SESSION_COOKIE + "=" + mSession + "; Path=/");
        TXSharedPreferencesUtils.setValue(CookieUtils.getUserIdKey(ApiConst.getHost()), "userid=" + user.id + "; Path=/");
    }

    /** A user without cars (and with a PIN when withPin). */
    static HomeTestSupport owner(boolean withPin) {
        HomeTestSupport owner = new HomeTestSupport();
        if (!withPin) {
            synchronized (owner.server.state) {
                // A null verifier leaves the user with no PIN on record.
                owner.user.pinVerifier = null;
            }
        }
        return owner;
    }

    /**
     * A user with one car: submitted and its data channel opened through the stand-in's endpoints,
     * then given the status by the stand-in's own status change (2: passed the operator's review,
     * 1: under review).
     */
    static HomeTestSupport ownerWithCar(int status) {
        HomeTestSupport owner = new HomeTestSupport();
        // Nine fixed characters plus eight digits make 17. Taking the counter modulo 100000000
        // keeps it to eight digits, e.g. 123457 gives LFVSA2BC000123457 before
        // RefData.withCheckDigit.
        owner.vin = RefData.withCheckDigit(String.format("LFVSA2BC0%08d", sNext.incrementAndGet() % 100000000));
        owner.din = "DIN" + owner.vin;
        owner.post("/v2/iam_gateway/car_management/submit_carInfo",
                Json.toJson(Json.map("vin", owner.vin, "plateNumber", "京A12345", "carNick", "小白")), null);
        // Posted after submit_carInfo has added the car, and only this call carries the din
        // header.
        owner.post("/v1/tsp/mno/initVehicle", "{}", owner.din);
        synchronized (owner.server.state) {
            // The car is looked up by VIN in the state the submit call filled, and the status is
            // passed both as an int and as its string.
            owner.server.state.carStatus(owner.server.state.cars.get(owner.vin), status, String.valueOf(status), "车辆认证通知");
        }
        return owner;
    }

    /** Stores the IM sign-in a login hands over, so the app receives this user's pushes. */
    void signInToIm() {
        // The map is turned into JSON and parsed by Gson, so LoginResponse gets its fields by
        // their JSON names, as from a login reply.
        LoginResponse info = new Gson().fromJson(Json.toJson(Json.map("identifier", user.imIdentifier,
                "userSig", user.userSig, "appId", CloudState.IM_APP_ID, "accType", CloudState.IM_ACC_TYPE)),
                LoginResponse.class);
        LoginManager.getInstance().handleLoginSuccess(info);
    }

    private void post(String path, String json, String din) {
        Request.Builder builder = new Request.Builder().url(server.url() + path)
                .header("Cookie", CloudState.SESSION_COOKIE + "=" + mSession)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        // A null din sends the session cookie alone.
        if (din != null) {
            builder.header("din", din);
        }
        // try-with-resources closes the response. An IOException becomes an AssertionError, so
        // callers need no throws clause.
        try (Response response = new OkHttpClient().newCall(builder.build()).execute()) {
            String body = response.body().string();
            // The body doubles as the assertion message, so a failing call shows the server's
            // reply.
            assertTrue(body, body.contains("\"code\":0"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen at path as Router.fromPath gives it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(String path) {
        android.content.Intent intent = Router.fromPath(path);
        try {
            // The class comes from the intent's component, so T is whatever activity Router maps
            // the path to.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start, postCreate, resume and visible, so the caller gets a
            // shown screen.
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
