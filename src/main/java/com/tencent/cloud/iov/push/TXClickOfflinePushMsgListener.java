package com.tencent.cloud.iov.push;

import android.content.Context;

/**
 * Receives a tapped offline push of commands 3 to 5.
 */
public interface TXClickOfflinePushMsgListener {

    void onClickOfflinePushMsgCallback(Context context, int cmd, String vin, String title, String text);
}
