/*
 * Configures the TAC application with default options and logging turned on, then installs the
 * crash reporting handler once configuration is done.
 */
package com.ar.melvono.alfaromeo.service;

import android.content.Context;

import com.tencent.tac.TACApplication;
import com.tencent.tac.option.TACApplicationOptions;

public class TACService {

    public static void init(Context context) {
        TACApplicationOptions options = TACApplicationOptions.newDefaultOptions(context);
        options.setLoggingEnable(true);
        TACApplication.configureWithOptions(context, options);
        TXCrashService.init();
    }

}
