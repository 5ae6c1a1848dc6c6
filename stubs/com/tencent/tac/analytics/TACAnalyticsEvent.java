// Stand-in for the Tencent TAC SDK analytics: a named event with properties.
package com.tencent.tac.analytics;

import java.util.Properties;

public class TACAnalyticsEvent {

    private final String mName;
    private final Properties mProperties;

    public TACAnalyticsEvent(String name) {
        this(name, new Properties());
    }

    public TACAnalyticsEvent(String name, Properties properties) {
        mName = name;
        mProperties = properties;
    }

    public String getName() {
        return mName;
    }

    public Properties getProperties() {
        return mProperties;
    }
}
