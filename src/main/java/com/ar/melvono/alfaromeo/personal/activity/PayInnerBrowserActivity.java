/*
 * Loads the payment page in the inherited WebView and checks every navigation. A redirect to the
 * success or fail path opens the pay result screen and closes this one, while any other URL loads
 * normally.
 */
package com.ar.melvono.alfaromeo.personal.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.cloud.iov.common.activity.InnerBrowserActivity;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;

/**
 * 支付页(extra "url")。支付平台结束时跳转到下单时给出的成功/失败地址(.../flow/order/success 或
 * .../flow/order/fail, 带 orderNo), 在此截下并打开支付结果页(orderNo, payStatus)。
 */
public class PayInnerBrowserActivity extends InnerBrowserActivity {

    private static final String PAY_SUCCESS_PATH = "/flow/order/success";
    private static final String PAY_FAILED_PATH = "/flow/order/fail";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the WebView's client after super.onCreate has set up mWebView.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handlePayResult(url);
            }
        });
    }

    private boolean handlePayResult(String url) {
        Uri uri = Uri.parse(url);
        // Only the path is compared, so scheme, host and query are ignored. Example: path
        // /flow/order/success with query orderNo=7 gives success true and orderNo "7".
        boolean success = PAY_SUCCESS_PATH.equals(uri.getPath());
        if (!success && !PAY_FAILED_PATH.equals(uri.getPath())) {
            // Returning false lets the WebView load the URL itself.
            return false;
        }
        Intent intent = Router.fromPath("/pay/result");
        intent.putExtra("orderNo", uri.getQueryParameter("orderNo"));
        intent.putExtra("payStatus", success);
        ActivityUtils.startActivity(this, intent);
        // Finishing takes the payment page off the back stack.
        finish();
        return true;
    }
}
