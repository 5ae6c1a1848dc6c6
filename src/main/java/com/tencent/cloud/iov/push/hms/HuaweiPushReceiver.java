/*
 * Turns HMS callbacks into Intents and fans them out to listeners kept in a static list shared by
 * every receiver instance. onToken wraps the token, and onPushMsg decodes the payload bytes as
 * UTF-8 text. dispatch calls each callback in registration order on the calling thread.
 */
package com.tencent.cloud.iov.push.hms;

import android.content.Context;
import android.content.Intent;

import com.huawei.hms.support.api.push.PushReceiver;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands HMS tokens ("action.updateToken", extra "action.updateToken") and pass-through messages
 * ("action.updateUI", extra "content") to the registered callbacks.
 */
public class HuaweiPushReceiver extends PushReceiver {

    /**
     * Used both as the token Intent's action and as the extra key that holds the token.
     */
    public static final String ACTION_UPDATE_TOKEN = "action.updateToken";
    public static final String ACTION_UPDATE_UI = "action.updateUI";

    /**
     * Copy-on-write, so a callback may register or unregister during a dispatch without breaking
     * the loop, which works on the snapshot it started with. Adding the same callback twice makes
     * it run twice, and remove drops one occurrence.
     */
    private static final List<IPushCallback> sPushCallbacks = new CopyOnWriteArrayList<>();

    public interface IPushCallback {
        void onReceive(Intent intent);
    }

    public static void registerPushCallback(IPushCallback callback) {
        sPushCallbacks.add(callback);
    }

    public static void unRegisterPushCallback(IPushCallback callback) {
        sPushCallbacks.remove(callback);
    }

    @Override
    public void onToken(Context context, String token) {
        Intent intent = new Intent(ACTION_UPDATE_TOKEN);
        intent.putExtra(ACTION_UPDATE_TOKEN, token);
        dispatch(intent);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, String token) {
        Intent intent = new Intent(ACTION_UPDATE_UI);
        // The raw bytes become text here, so listeners read the message from the "content" extra
        // as a String.
        intent.putExtra("content", new String(msg, StandardCharsets.UTF_8));
        dispatch(intent);
        return false;
    }

    private static void dispatch(Intent intent) {
        for (IPushCallback callback : sPushCallbacks) {
            callback.onReceive(intent);
        }
    }
}
