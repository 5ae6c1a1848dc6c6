/*
 * Lazily builds one shared Gson; double-checked locking on the volatile field gives every caller,
 * including concurrent first callers, the same instance.
 */
package com.ar.melvono.alfaromeo.uitl;

import com.google.gson.Gson;

public class GsonHelper {

    private static volatile Gson sGson;

    public static Gson getGson() {
        if (sGson == null) {
            synchronized (GsonHelper.class) {
                if (sGson == null) {
                    sGson = new Gson();
                }
            }
        }
        return sGson;
    }
}
