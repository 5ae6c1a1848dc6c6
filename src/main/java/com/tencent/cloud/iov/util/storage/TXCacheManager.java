/*
 * Holds an eager, process-wide string cache with at most one change listener per key. put stores
 * the value and then synchronously calls the listener registered for that exact key. remove and
 * clear change the map without calling any listener. setMap and getMap store a string map as one
 * "k=v&" encoded value and read it back. Both maps are ConcurrentHashMaps, so a null key or value
 * makes them throw NullPointerException.
 */
package com.tencent.cloud.iov.util.storage;

import android.text.TextUtils;

import com.tencent.mars.xlog.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 基于ConcurrentHashMap实现的缓存管理类, 注意请勿存储大的数据
 **/

public class TXCacheManager {
    private static final String TAG = TXCacheManager.class.getSimpleName();
    private static TXCacheManager sInstance = new TXCacheManager();

    /**
     * Also filled through TXSharedPreferencesUtils, which writes through to this map and loads
     * into it on reads.
     */
    private Map<String, String> mCacheMap = new ConcurrentHashMap<>();
    /**
     * Keyed by cache key; registering again for the same key replaces the earlier listener.
     */
    private Map<String, OnCacheChangeListener> mCacheChangeListeners = new ConcurrentHashMap<>();

    private TXCacheManager() {

    }

    public static TXCacheManager getInstance(){
        return sInstance;
    }

    public boolean containsKey(String key) {
        return mCacheMap.containsKey(key);
    }

    public void put(String key, String value) {
        mCacheMap.put(key, value);
        // The listener runs after the store, so it can already read the new value through get.
        callbackListener(key, value);
    }

    public String get(String key) {
        return mCacheMap.get(key);
    }

    /**
     * Example: {a=1, b=2} is stored as "a=1&b=2&" (order follows the map's iteration). An empty or
     * null map leaves any old value in place.
     */
    public void setMap(String key, Map<String, String> map){
        if (map == null || map.isEmpty()) return;
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
            sb.append("&");
        }
        put(key, sb.toString());
    }

    public Map<String, String> getMap(String key) {
        String content = get(key);
        // Returns null both for a missing key and for an empty stored string.
        if (TextUtils.isEmpty(content)) return null;
        String[] items = content.split("&");
        if (items == null || items.length <= 0) return null;
        Map<String, String> map = new HashMap<>();
        for (String item : items) {
            String[] kv = item.split("=");
            // Items that don't split into exactly two parts are dropped. Example: "a=" splits to
            // ["a"] and "a=b=c" to three parts, so neither is kept.
            if (kv != null && 2 == kv.length) {
                map.put(kv[0], kv[1]);
            }
        }
        return map;
    }

    public void remove(String key) {
        if(!TextUtils.isEmpty(key))
        mCacheMap.remove(key);
    }

    /**
     * Returns false without storing when the key is empty or the listener is null.
     */
    public boolean registerCacheChangeListener(String key, OnCacheChangeListener listener) {
        if (TextUtils.isEmpty(key) || listener == null) {
            Log.e(TAG, "register change listener failed, reason[%s]", "key is invalid");
            return false;
        }
        mCacheChangeListeners.put(key, listener);
        return true;
    }

    public void unRegisterCacheChangeListener(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (mCacheChangeListeners.containsKey(key)) {
            mCacheChangeListeners.remove(key);
        }
    }

    public void clear() {
        if (mCacheMap != null)
            mCacheMap.clear();
        if (mCacheChangeListeners != null)
            mCacheChangeListeners.clear();
    }

    /**
     * The whole listener map is walked, and only the entry with an equal key fires.
     */
    private void callbackListener(String key, String newValue) {
        for (Map.Entry<String, OnCacheChangeListener> entry : mCacheChangeListeners.entrySet()) {
            // This is an exact match on the listener key. Callbacks run on the caller's thread.
            if (entry.getKey().equals(key)) {
                entry.getValue().onCacheChanged(key, newValue);
            }
        }
    }

    public interface OnCacheChangeListener{
        void onCacheChanged(String key, String value);
    }
}
