// Stand-in for the Tencent TAC SDK analytics: events are only logged, nothing is reported.
package com.tencent.tac.analytics;

import android.content.Context;
import android.util.Log;

import com.tencent.tac.TACBaseService;

public class TACAnalyticsService extends TACBaseService {

    private static volatile TACAnalyticsService sInstance;

    public static TACAnalyticsService getInstance() {
        if (sInstance == null) {
            synchronized (TACAnalyticsService.class) {
                if (sInstance == null) {
                    sInstance = new TACAnalyticsService();
                }
            }
        }
        return sInstance;
    }

    public void start(Context context) {
    }

    public void trackEvent(Context context, TACAnalyticsEvent event) {
        Log.d("TACAnalytics", event.getName() + " " + event.getProperties());
    }
}
