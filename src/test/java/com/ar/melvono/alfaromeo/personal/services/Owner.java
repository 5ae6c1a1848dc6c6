package com.ar.melvono.alfaromeo.personal.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ar.melvono.alfaromeo.testing.CarCloud;
import com.tencent.cloud.iov.kernel.constant.ApiConst;
import com.tencent.cloud.iov.kernel.util.CookieUtils;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
 * cookie and user identifier stored) who has bound one authenticated car, and the screens opened
 * from paths.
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
        // the car has been through real-name authentication and activation: it is the current one
        synchronized (server.state) {
            CloudState.Car car = server.state.carByDin(din);
            car.availableStatus = 2;
            car.activated = true;
            car.simInit = true;
            user.currentDin = din;
        }
    }

    /** A new user with one bound car. */
    static Owner withCar() {
        try {
            return new Owner();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A request of this user's client (about this car) straight to the stand-in; returns the answer's text. */
    String post(String path, String json) throws Exception {
        Request request = new Request.Builder().url(server.url() + path)
                .header("Cookie", CloudState.SESSION_COOKIE + "=" + mSession).header("din", din)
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

    /** The row view of a list once the server's answer is bound. */
    static View row(final RecyclerView list, final int position) {
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.findViewHolderForAdapterPosition(position) != null;
            }
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view with this id on the tab (fragment) a tabbed screen shows. */
    static View onShownTab(FragmentActivity activity, int id) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getView() != null && f.getView().findViewById(id) != null) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no view " + id + " on the shown tab");
    }

    static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Plays the browser on a pay page (Robolectric has no web engine): loads the page the screen
     * was given and hands the address it is sent on to to the screen's WebViewClient.
     */
    static void browse(Activity browser) throws Exception {
        WebView web = webView(browser.getWindow().getDecorView());
        String url = browser.getIntent().getStringExtra("url");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            Matcher m = Pattern.compile("url=([^\"]+)\"").matcher(response.body().string());
            assertTrue(m.find());
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, m.group(1)));
        }
    }

    /**
     * Pays on the order screen: the browser it opens follows the billing service. Returns the
     * intent of the pay result it sends on to.
     */
    static Intent pay(final Activity order) throws Exception {
        order.findViewById(com.ar.melvono.alfaromeo.personal.R.id.tv_pay).performClick();
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(order).peekNextStartedActivity() != null;
            }
        });
        Intent pay = shadowOf(order).getNextStartedActivity();
        String cashier = pay.getStringExtra("url");
        assertTrue(cashier, cashier.startsWith(CarCloud.server().url() + "/pay/cashier"));
        Activity browser = open(pay).get();
        browse(browser);
        return started(browser, "/pay/result");
    }

    /** The screen the activity started last, which must be the one at path. */
    static Intent started(Activity activity, String path) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Router.fromPath(path).getComponent(), intent.getComponent());
        return intent;
    }
}
