// Stand-in for the walle channel reader: the APK carries no channel block, so the channel is null.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    public static String getChannel(Context context) {
        return null;
    }
}
