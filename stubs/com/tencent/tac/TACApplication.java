// Stand-in for the Tencent TAC SDK core: holds the application context and the options read from the tac_service_configurations asset.
package com.tencent.tac;

import android.content.Context;

import com.tencent.tac.option.TACApplicationOptions;

public class TACApplication {

    private static volatile Context sAppContext;
    private static volatile TACApplicationOptions sOptions;

    public static void configureWithOptions(Context context, TACApplicationOptions options) {
        sAppContext = context.getApplicationContext();
        sOptions = options;
    }

    public static TACApplicationOptions options() {
        return sOptions;
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}
