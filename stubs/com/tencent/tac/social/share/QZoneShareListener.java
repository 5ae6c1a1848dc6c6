// Stand-in for the Tencent TAC social SDK: the QZone share result listener (no QZone here: it only records what it is told).
package com.tencent.tac.social.share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QZoneShareListener implements IUiListener {

    public static final QZoneShareListener INSTANCE = new QZoneShareListener();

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
