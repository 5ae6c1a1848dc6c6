// Stand-in for the Tencent IM SDK's QLog: writes through android.util.Log.
package com.tencent.imsdk.log;

public class QLog {
    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
