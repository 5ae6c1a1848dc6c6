// Stand-in for the Tencent TAC SDK crash reporting: a caught exception is only logged, nothing is reported.
package com.tencent.tac.crash;

import android.util.Log;

import com.tencent.tac.TACBaseService;

public class TACCrashService extends TACBaseService {

    private static volatile TACCrashService sInstance;

    public static TACCrashService getInstance() {
        if (sInstance == null) {
            synchronized (TACCrashService.class) {
                if (sInstance == null) {
                    sInstance = new TACCrashService();
                }
            }
        }
        return sInstance;
    }

    public void postCatchedException(Throwable throwable) {
        Log.e("TACCrash", "caught exception", throwable);
    }
}
