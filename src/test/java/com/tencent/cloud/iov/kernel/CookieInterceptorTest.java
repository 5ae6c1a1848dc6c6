/*
 * Runs a JDK HttpServer on a free loopback port, points carcloud.url at it, and sends requests
 * through ServiceGenerator's shared OkHttpClient. The handler logs each request's Cookie and
 * CompanyID headers, and /login answers with two Set-Cookie lines. The stored lines must come back
 * only on requests that carry Add-Cookie. The user id must be readable from CookieUtils, and
 * CookieUtils.clear must empty it. tearDown stops the server and restores the earlier
 * carcloud.url, or clears the property if none was set, so later tests keep their own target.
 */
package com.tencent.cloud.iov.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tencent.cloud.iov.kernel.constant.ApiConst;
import com.tencent.cloud.iov.kernel.service.ServiceGenerator;
import com.tencent.cloud.iov.kernel.util.CookieUtils;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The client every service uses keeps the session cookies the server sets and sends them back on
 * requests marked Add-Cookie.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CookieInterceptorTest {

    private HttpServer mServer;
    /** Cookie header of each request the server received ("-" when absent). */
    private final List<String> mCookies = new ArrayList<>();
    private String mOldUrl;

    @Before
    public void setUp() throws IOException {
        // Preferences are initialised first, and company id 2 is set, which the handler expects to
        // see as the CompanyID header on every request.
        TXSharedPreferencesUtils.init(RuntimeEnvironment.getApplication());
        IovKernel.setCompanyId(2);
        // Port 0 lets the system pick a free port; a backlog of 0 means the system default.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String cookie = exchange.getRequestHeaders().getFirst("Cookie");
                // Each entry reads "<cookie or -> CompanyID=<value>", for example "- CompanyID=2"
                // for a request that sent no cookie.
                mCookies.add((cookie == null ? "-" : cookie) + " CompanyID="
                        + exchange.getRequestHeaders().getFirst("CompanyID"));
                if (exchange.getRequestURI().getPath().equals("/login")) {
                    exchange.getResponseHeaders().add("Set-Cookie", "userid=42; Path=/");
                    exchange.getResponseHeaders().add("Set-Cookie", "usersig=s1g; Path=/");
                }
                // A length of -1 sends no body, and close ends the exchange so that the client's
                // execute() can return.
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            }
        });
        mServer.start();
        // The previous value is kept so tearDown can put it back.
        mOldUrl = System.getProperty("carcloud.url");
        System.setProperty("carcloud.url", "http://127.0.0.1:" + mServer.getAddress().getPort());
    }

    @After
    public void tearDown() {
        mServer.stop(0);
        if (mOldUrl == null) {
            System.clearProperty("carcloud.url");
        } else {
            System.setProperty("carcloud.url", mOldUrl);
        }
    }

    private void call(String path, boolean addCookie) throws IOException {
        // Requests reach the local server only if getBaseUrl() resolves to the URL set in setUp.
        Request.Builder builder = new Request.Builder().url(ApiConst.getBaseUrl() + path);
        if (addCookie) {
            builder.header("Add-Cookie", "true");
        }
        // execute() is synchronous, so the handler has already logged the request when this
        // returns; close releases the response.
        ServiceGenerator.getOkHttpClient().newCall(builder.build()).execute().close();
    }

    @Test
    public void storedSetCookieLinesAreSentBackOnMarkedRequests() throws IOException {
        call("/login", false);
        assertEquals("42", CookieUtils.getUserIdValue());

        call("/profile", true);
        call("/public", false);
        assertEquals("- CompanyID=2", mCookies.get(0));
        // The stored lines come back, each ending in ";", for example "userid=42;
        // Path=/;usersig=s1g; Path=/;"; startsWith ignores the " CompanyID=2" suffix the handler
        // appends.
        assertTrue(mCookies.get(1), mCookies.get(1).startsWith("userid=42; Path=/;usersig=s1g; Path=/;"));
        // The unmarked /public call sends no cookie even though cookies are stored.
        assertEquals("- CompanyID=2", mCookies.get(2));

        CookieUtils.clear();
        assertEquals("", CookieUtils.getUserIdValue());
    }
}
