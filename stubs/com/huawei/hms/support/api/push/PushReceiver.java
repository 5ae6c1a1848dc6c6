// Stand-in for the Huawei HMS push SDK's PushReceiver: turns the registration and message
// broadcasts into onToken / onPushMsg calls.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.nio.charset.StandardCharsets;

public class PushReceiver extends BroadcastReceiver {

    public static final String ACTION_TOKEN = "com.huawei.android.push.intent.REGISTRATION";
    public static final String ACTION_PUSH_MESSAGE = "com.huawei.android.push.intent.RECEIVE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_TOKEN.equals(intent.getAction())) {
            byte[] token = intent.getByteArrayExtra("device_token");
            if (token != null) {
                onToken(context, new String(token, StandardCharsets.UTF_8));
            }
        } else if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            byte[] msg = intent.getByteArrayExtra("msg_data");
            if (msg != null) {
                onPushMsg(context, msg, intent.getStringExtra("device_token"));
            }
        }
    }

    public void onToken(Context context, String token) {
    }

    public boolean onPushMsg(Context context, byte[] msg, String token) {
        return false;
    }
}
