// Stand-in for the Tencent TAC SDK analytics: options of the "analytics" service block (its app key is kept in field "o").
package com.tencent.tac.analytics;

import android.content.Context;

import org.json.JSONObject;

public class TACAnalyticsOptions {

    private String o;
    private TACAnalyticsStrategy mStrategy;

    private TACAnalyticsOptions(Context context, JSONObject config) {
        o = config.optString("appKey");
    }

    public void strategy(TACAnalyticsStrategy strategy) {
        mStrategy = strategy;
    }
}
