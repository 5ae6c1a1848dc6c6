// Stand-in for the Tencent TAC social SDK: the result of a QQ/QZone share (1 = success).
package com.tencent.tac.social.share;

public class ShareResult {

    private final int mResult;

    public ShareResult(int result) {
        mResult = result;
    }

    public int getResult() {
        return mResult;
    }
}
