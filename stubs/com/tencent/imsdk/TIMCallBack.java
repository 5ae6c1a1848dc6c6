// Stand-in for the Tencent IM SDK: result callback of login, logout and token calls.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
