/*
 * Builds Retrofit service proxies that share one OkHttpClient. createService asks getRetrofit for
 * the Retrofit bound to a base URL. That Retrofit is cached in a map, so each distinct URL string
 * is built once. Every Retrofit gets the same lazily built client, plus RxJava2 call adapters and
 * Gson conversion. The client has 10-second timeouts, four application interceptors and one
 * network logging interceptor. getJsonString pretty-prints JSON messages for
 * createHttpLoggingInterceptor's logger.
 */
package com.tencent.cloud.iov.kernel.service;

import android.text.TextUtils;

import com.tencent.cloud.iov.kernel.service.interceptor.CookieInterceptor;
import com.tencent.cloud.iov.kernel.service.interceptor.LogcatInterceptor;
import com.tencent.cloud.iov.kernel.service.interceptor.StatisticsInterceptor;
import com.tencent.cloud.iov.kernel.service.interceptor.StatusInterceptor;
import com.tencent.cloud.iov.util.backdoor.authority.SwitchAuthorityInterceptor;
import com.tencent.mars.xlog.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * DESCRIPTION：Retrofit网络请求生成器
 */
public class ServiceGenerator {

    /**
     * Timeouts are given in milliseconds, so 10000 means 10 seconds each for connecting, reading
     * and writing.
     */
    private static final long CONNECT_TIMEOUT = 10000L;
    private static final long READ_TIMEOUT = 10000L;
    private static final long WRITE_TIMEOUT = 10000L;

    /**
     * Both caches are created on first use and kept for the life of the process; nothing in this
     * class clears them.
     */
    private static OkHttpClient sOkHttpClient;
    private static Map<String, Retrofit> sUrlRetrofitMap;

    public static <T> T createService(final Class<T> serviceClass, String baseUrl) {
        return getRetrofit(baseUrl).create(serviceClass);
    }

    public static Retrofit getRetrofit(String baseUrl) {
        if (sUrlRetrofitMap == null) {
            sUrlRetrofitMap = new HashMap<>();
        }
        // Keys are matched with String.equals, so two URLs whose text differs at all get separate
        // Retrofit instances, though both use the same client.
        if (sUrlRetrofitMap.containsKey(baseUrl)) {
            return sUrlRetrofitMap.get(baseUrl);
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(getOkHttpClient())
                .build();
        sUrlRetrofitMap.put(baseUrl, retrofit);
        return retrofit;
    }

    public static OkHttpClient getOkHttpClient() {
        if (sOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Application interceptors run in the order added, from StatisticsInterceptor through
            // SwitchAuthorityInterceptor. The network interceptor sees each request only as it
            // goes on the wire, after redirects and retries.
            builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
                    .addInterceptor(new StatisticsInterceptor())
                    .addInterceptor(new StatusInterceptor())
                    .addInterceptor(new CookieInterceptor())

                    // 后台切换拦截器
                    .addInterceptor(new SwitchAuthorityInterceptor())

                    .addNetworkInterceptor(createMyHttpLoggingInterceptor());
            sOkHttpClient = builder.build();
        }

        return sOkHttpClient;
    }


    private static Interceptor createHttpLoggingInterceptor() {
        // Pretty-prints each message that parses as JSON and logs it line by line under the OkHttp
        // tag, so a multi-line body appears as separate log entries.
        HttpLoggingInterceptor.Logger logger = new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                String response = getJsonString(message);
                if (!TextUtils.isEmpty(response)) {
                    String[] lines = response.split(LINE_SEPARATOR);
                    for (String line : lines) {
                        Log.i(TAG_OK_HTTP, line);
                    }
                }
            }
        };
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(logger);
        // BODY level passes request and response lines, headers and bodies to the logger.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }

    private static Interceptor createMyHttpLoggingInterceptor() {
        LogcatInterceptor.Logger logger = new LogcatInterceptor.Logger() {
            @Override
            public void log(String message) {

            }
        };
        LogcatInterceptor httpLoggingInterceptor = new LogcatInterceptor(logger);
        return httpLoggingInterceptor;
    }

    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private static final String TAG_OK_HTTP = "OkHttp";

    // json格式化缩进空格数
    private static final int INDENT_SPACES = 4;

    /**
     * 将json数据进行格式化
     */
    private static String getJsonString(String json) {
        // Only text starting with { or [ is parsed. For example, {"a":1} becomes a block indented
        // by four spaces. A header line or malformed JSON comes back unchanged, because the
        // exception is thrown before json is reassigned.
        try {
            if (json.startsWith("{")) {
                json = new JSONObject(json).toString(INDENT_SPACES);
            } else if (json.startsWith("[")) {
                json = new JSONArray(json).toString(INDENT_SPACES);
            }
        } catch (JSONException e) {

        }
        return json;
    }
}
