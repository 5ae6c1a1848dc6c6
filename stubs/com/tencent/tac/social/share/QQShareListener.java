// Stand-in for the Tencent TAC social SDK: the QQ share result listener (no QQ here: it only records what it is told).
package com.tencent.tac.social.share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QQShareListener implements IUiListener {

    public static final QQShareListener INSTANCE = new QQShareListener();

    private ShareResult mShareResult;

    public ShareResult getShareResult() {
        return mShareResult;
    }

    @Override
    public void onComplete(Object response) {
        mShareResult = new ShareResult(1);
    }

    @Override
    public void onError(UiError error) {
        mShareResult = new ShareResult(0);
    }

    @Override
    public void onCancel() {
        mShareResult = new ShareResult(2);
    }
}
