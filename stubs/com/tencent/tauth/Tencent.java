// Stand-in for the Tencent QQ sign-in/share SDK: no QQ here, so an activity result is never a QQ share result.
package com.tencent.tauth;

import android.content.Intent;

public class Tencent {
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
