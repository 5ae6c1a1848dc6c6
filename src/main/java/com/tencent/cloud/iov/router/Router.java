package com.tencent.cloud.iov.router;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps paths to screens. Each routed activity names its path in the manifest:
 * {@code <meta-data android:name="path" android:value="/login" />}; init reads them all.
 */
public final class Router {

    private static final String META_PATH = "path";

    private static final Map<String, ComponentName> sPathMap = new HashMap<>();

    private Router() {
    }

    public static void init(Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        sPathMap.clear();
        if (packageInfo.activities == null) {
            return;
        }
        for (ActivityInfo info : packageInfo.activities) {
            String path = info.metaData != null ? info.metaData.getString(META_PATH) : null;
            if (path != null) {
                sPathMap.put(path, new ComponentName(info.packageName, info.name));
            }
        }
    }

    /**
     * An explicit intent for the activity registered under path, or null when none is.
     */
    public static Intent fromPath(String path) {
        ComponentName component = sPathMap.get(path);
        return component != null ? new Intent().setComponent(component) : null;
    }
}
