/*
 * Opens the personal centre for a signed-in user, waits until the row at adapter position 4 is
 * bound and taps it. The started intent must name InnerBrowserActivity and carry the server's help
 * URL. Once that activity is opened, its WebView, found by a depth-first search of the window's
 * views, must have loaded the same URL.
 */
package com.ar.melvono.alfaromeo.personal.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.testing.CarCloud;
import com.tencent.cloud.iov.common.activity.InnerBrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * The personal centre's help row opens the in-app browser on the stand-in's help page.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpPageJobTest {

    @Test
    public void helpRowOpensTheHelpPage() {
        PersonalSteps.signIn("帮助用户");
        Activity centre = PersonalSteps.open("/personal/center");
        PersonalSteps.waitText((TextView) centre.findViewById(R.id.tv_nick), "帮助用户");

        final RecyclerView list = centre.findViewById(R.id.rv_list);
        // findViewHolderForAdapterPosition returns null until that row is laid out, so the click
        // waits for it.
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.findViewHolderForAdapterPosition(4) != null;
            }
        });
        list.findViewHolderForAdapterPosition(4).itemView.performClick();

        // started takes any next activity, because the browser is checked by class name and not by
        // a router path.
        Intent help = PersonalSteps.started();
        assertEquals(InnerBrowserActivity.class.getName(), help.getComponent().getClassName());
        // Built from the server's base URL, so the test holds whatever port the server runs on.
        String url = CarCloud.server().url() + "/v2/public_info/help";
        assertEquals(url, help.getStringExtra("url"));
        Activity browser = PersonalSteps.open(help);
        // The WebView shadow records the last URL passed to a load, so this proves the page was
        // requested.
        assertEquals(url, shadowOf(webView(browser.getWindow().getDecorView())).getLastLoadedUrl());
    }

    /**
     * Returns the first WebView in depth-first child order, or null when there is none. A view
     * that is neither a WebView nor a ViewGroup ends the loop at once through the instanceof check
     * in its condition.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }
}
