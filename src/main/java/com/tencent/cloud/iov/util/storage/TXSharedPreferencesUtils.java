/*
 * Stores strings in the default SharedPreferences and mirrors each value in TXCacheManager. init
 * must run first, since every read and write uses the static preferences. Writes update the cache,
 * which fires its listener, and then queue an asynchronous disk write with apply. Reads load a key
 * into the cache once and answer from the cache afterwards. List, map, boolean, int and long
 * helpers encode to and from strings on top of setValue and getValue.
 */
package com.tencent.cloud.iov.util.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基于默认SharedPreferences的存储工具类, 读写时同步到TXCacheManager缓存
 **/
public class TXSharedPreferencesUtils {
    private static final String TAG = TXSharedPreferencesUtils.class.getSimpleName();
    private static SharedPreferences sSharedPreferences;

    private TXSharedPreferencesUtils(){};

    /**
     * The application context is used so the static reference does not hold an activity.
     */
    public static void init(Context context) {
        sSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static void setValue(String key, String value) {
        // The class lock makes the cache update and the preferences write one step relative to
        // getValue's check-and-load.
        synchronized (TXSharedPreferencesUtils.class) {
            TXCacheManager.getInstance().put(key, value);
            SharedPreferences.Editor editor = sSharedPreferences.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    public static String getValue(String key) {
        synchronized (TXSharedPreferencesUtils.class) {
            // A key absent from the preferences is cached as "", so later reads skip the
            // preferences lookup and return "" rather than null.
            if (!TXCacheManager.getInstance().containsKey(key)) {
                TXCacheManager.getInstance().put(key, sSharedPreferences.getString(key, ""));
            }
        }
        return TXCacheManager.getInstance().get(key);
    }

    public static void setList(String key, List<String> list) {
        // An empty or null list returns without writing, so the old stored value stays.
        if (list == null || list.isEmpty()) return;
        StringBuilder sb = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            sb.append(list.get(i));
            if (i < size - 1)
                sb.append(";");
        }
        setValue(key, sb.toString());
    }

    public static List<String> getList(String key) {
        String content = getValue(key);
        if (TextUtils.isEmpty(content)) return null;
        // Example: "a;b" gives [a, b]. An item that itself contains ';' is split into several
        // items.
        String[] items = content.split(";");
        if (items == null || items.length <= 0) return null;
        List<String> list = new ArrayList<>();
        for (String item: items) {
            list.add(item);
        }
        return list;
    }

    public static void setMap(String key, Map<String, String> map){
        if (map == null || map.isEmpty()) return;
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
            sb.append("&");
        }
        // Uses the same encoding as TXCacheManager.setMap, so a map written here can also be
        // decoded through TXCacheManager.getMap.
        setValue(key, sb.toString());
    }

    public static Map<String, String> getMap(String key) {
        String content = getValue(key);
        if (TextUtils.isEmpty(content)) return null;
        String[] items = content.split("&");
        if (items == null || items.length <= 0) return null;
        Map<String, String> map = new HashMap<>();
        for (String item : items) {
            String[] kv = item.split("=");
            if (kv != null && 2 == kv.length) {
                map.put(kv[0], kv[1]);
            }
        }
        return map;
    }

    public static void setBoolean(String key, boolean value) {
        setValue(key, String.valueOf(value));
    }

    public static boolean getBoolean(String key) {
        String content = getValue(key);
        // Boolean.valueOf ignores case and returns false for "" or any text other than "true".
        return Boolean.valueOf(content);
    }

    public static void setIntValue(String key, int value) {
        setValue(key, String.valueOf(value));
    }

    public static int getIntValue(String key) {
        String content = getValue(key);
        int value = 0;
        try{
            // A missing or empty value gives 0, and unparsable text is logged and also gives 0.
            if (TextUtils.isEmpty(content)) return value;
            value = Integer.parseInt(content);
        }catch (Exception e) {
            Log.e(TAG, "parse int failed", e);
        }
        return value;
    }

    public static void setLongValue(String key, long value) {
        setValue(key, String.valueOf(value));
    }

    public static long getLongValue(String key) {
        String content = getValue(key);
        if (TextUtils.isEmpty(content)) return 0;

        long value = 0;
        try {
            value = Long.parseLong(content);
        }catch (Exception e) {
            Log.e(TAG, "parse int failed", e);
        }
        return value;
    }

    public static void remove(String key) {
        // Disk removal is queued only when the key exists, but the cache entry is always dropped,
        // so the next getValue reloads from the preferences.
        if (sSharedPreferences.contains(key)) {
            SharedPreferences.Editor editor = sSharedPreferences.edit();
            editor.remove(key);
            editor.apply();
        }
        TXCacheManager.getInstance().remove(key);
    }
}
