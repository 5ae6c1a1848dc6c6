/*
 * Tests SwitchAuthorityInterceptor end to end. A local HttpServer on a free port is named by the
 * carcloud.url system property, and an OkHttpClient with the interceptor sends a request addressed
 * to the DEV authority. The test then checks the status, the path and query the server received,
 * and the URL the response reports. setUp must start the server before writing the property,
 * because the port is known only once the server is bound.
 */
package com.tencent.cloud.iov.util.backdoor.authority;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.net.InetSocketAddress;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * With carcloud.url set, a request for the app's API host reaches that server with its path and
 * query, while the caller's chain still sees the original URL.
 */
public class SwitchAuthorityInterceptorTest {

    private HttpServer mServer;
    private String mReceived;
    private String mOldUrl;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the OS choose a free port; a backlog of 0 means the system default.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                mReceived = exchange.getRequestURI().toString();
                // A length of -1 tells HttpServer that no body follows, which fits a 204.
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
            }
        });
        mServer.start();
        // Saved so tearDown can restore or clear it, keeping the override out of later tests.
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

    @Test
    public void requestGoesToCarCloudUrl() throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SwitchAuthorityInterceptor())
                .build();
        String url = AuthorityEnum.DEV.scheme + "://" + AuthorityEnum.DEV.host + "/v1/tsp/ro/status?x=1";

        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        // code() stays readable after close; closing releases the connection.
        response.close();

        assertEquals(204, response.code());
        assertEquals("/v1/tsp/ro/status?x=1", mReceived);
        // Checks that the rewrite is hidden from the caller, because response.request() still
        // reports the DEV URL.
        assertEquals(url, response.request().url().toString());
    }
}
