// Stand-in for the Tencent Cloud qcloud-foundation library: its executors; UI_THREAD_EXECUTOR posts to the main looper.
package com.tencent.qcloud.core.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {

    public static final Executor UI_THREAD_EXECUTOR = new Executor() {
        private final Handler mHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            mHandler.post(command);
        }
    };
}
