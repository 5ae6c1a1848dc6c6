// Stand-in for the Tencent TAC SDK analytics: report strategies.
package com.tencent.tac.analytics;

public enum TACAnalyticsStrategy {
    INSTANT
}
