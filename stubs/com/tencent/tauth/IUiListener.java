// Stand-in for the Tencent QQ sign-in/share SDK: UI result listener.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
