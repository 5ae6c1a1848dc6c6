/*
 * Reports whether an active network is connected. It returns false when the connectivity service
 * is unavailable or when no network is active.
 */
package com.tencent.cloud.iov.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具类
 */
public class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null info means no default network, which counts as offline.
        return info != null && info.isConnected();
    }
}
