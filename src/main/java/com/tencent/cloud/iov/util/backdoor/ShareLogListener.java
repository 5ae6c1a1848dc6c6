package com.tencent.cloud.iov.util.backdoor;

import android.app.Activity;
import android.view.View;

import com.tencent.cloud.iov.util.log.LogManager;
import com.tencent.tac.social.share.FileObject;
import com.tencent.tac.social.share.TACShareDialog;

/**
 * @brief 连击3次分享日志的监听代码
 */
public class ShareLogListener implements View.OnClickListener {
    private static final int MIN_CLICK_COUNT = 3;
    private final Activity mActivity;
    private long            mLastClickTime = 0;
    private int             mContinuousClickCount = 0;

    public ShareLogListener(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        long currentClickTime = System.currentTimeMillis();
        long intervalTime = currentClickTime -  mLastClickTime;
        // a click within 500ms of the previous one (or the very first click) continues the series
        if (mLastClickTime == 0 || intervalTime < 500) {
            mContinuousClickCount++;
            if (mContinuousClickCount >= MIN_CLICK_COUNT) {
                shareLogFile();
                // restore continuous clicks
                mContinuousClickCount = 0;
            }
        } else {
            // A slow click starts a new series and counts as its first click. After a pause,
            // that click plus two quick ones (three in all) are needed to share.
            mContinuousClickCount = 1;
        }

        mLastClickTime = currentClickTime;
    }

    private void shareLogFile() {
        // The path names today's log file for this process, and it is not checked for existence.
        String logFilePath = LogManager.getLogFilePath(mActivity);
        TACShareDialog shareDialog = new TACShareDialog();
        FileObject shareFile = new FileObject(logFilePath);
        shareDialog.share(mActivity, shareFile);
    }
}
