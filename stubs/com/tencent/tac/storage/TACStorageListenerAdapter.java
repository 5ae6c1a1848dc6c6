// Stand-in for the Tencent TAC SDK storage: turns HTTP task callbacks into storage snapshots for the caller's listeners.
package com.tencent.tac.storage;

import com.tencent.qcloud.core.common.QCloudClientException;
import com.tencent.qcloud.core.common.QCloudProgressListener;
import com.tencent.qcloud.core.common.QCloudResultListener;
import com.tencent.qcloud.core.common.QCloudServiceException;
import com.tencent.qcloud.core.http.HttpResult;

class TACStorageListenerAdapter<T> implements QCloudResultListener<HttpResult<T>>, QCloudProgressListener {

    private final TACStorageTask<T> mTask;
    private StorageResultListener<TACStorageTaskSnapshot> mListener;
    private StorageProgressListener<TACStorageTaskSnapshot> mProgressListener;

    TACStorageListenerAdapter(TACStorageTask<T> task, StorageResultListener<TACStorageTaskSnapshot> listener) {
        mTask = task;
        mListener = listener;
    }

    TACStorageListenerAdapter(TACStorageTask<T> task, StorageProgressListener<TACStorageTaskSnapshot> listener) {
        mTask = task;
        mProgressListener = listener;
    }

    StorageResultListener<TACStorageTaskSnapshot> getListener() {
        return mListener;
    }

    StorageProgressListener<TACStorageTaskSnapshot> getProgressListener() {
        return mProgressListener;
    }

    @Override
    public void onSuccess(HttpResult<T> result) {
        mListener.onSuccess(new TACStorageTaskSnapshot(mTask));
    }

    @Override
    public void onFailure(QCloudClientException clientException, QCloudServiceException serviceException) {
        mListener.onFailure(clientException != null ? new TACStorageTaskSnapshot(mTask, clientException)
                : new TACStorageTaskSnapshot(mTask));
    }

    @Override
    public void onProgress(long complete, long target) {
        mProgressListener.onProgress(new TACStorageTaskSnapshot(mTask, complete, target));
    }
}
