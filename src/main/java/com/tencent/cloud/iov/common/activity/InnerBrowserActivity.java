/*
 * Builds a WebView in code as the whole screen, turns on JavaScript, and loads the "url" extra.
 * The plain WebViewClient keeps clicked links loading inside this WebView instead of handing them
 * to another app.
 */
package com.tencent.cloud.iov.common.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * Shows the page of the "url" extra in a WebView.
 */
public class InnerBrowserActivity extends BaseIovActivity {

    public static final String EXTRA_URL = "url";

    protected WebView mWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        setContentView(mWebView);
        mWebView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
