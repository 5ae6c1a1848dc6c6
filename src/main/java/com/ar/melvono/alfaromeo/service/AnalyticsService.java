/*
 * Starts TAC analytics: it takes the analytics sub-options from the app-wide TAC options, sets
 * them to instant reporting, then starts the analytics service with the given context.
 */
package com.ar.melvono.alfaromeo.service;

import android.content.Context;

import com.tencent.tac.TACApplication;
import com.tencent.tac.analytics.TACAnalyticsOptions;
import com.tencent.tac.analytics.TACAnalyticsService;
import com.tencent.tac.analytics.TACAnalyticsStrategy;

public class AnalyticsService {

    public static void init(Context context) {
        TACAnalyticsOptions options = (TACAnalyticsOptions) TACApplication
                .options().sub("analytics");
        options.strategy(TACAnalyticsStrategy.INSTANT);
        TACAnalyticsService.getInstance().start(context);
    }


}
