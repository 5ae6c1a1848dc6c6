// Stand-in for the Tencent Cloud qcloud-foundation library: final result callback of a task.
package com.tencent.qcloud.core.common;

public interface QCloudResultListener<T> {
    void onSuccess(T result);

    void onFailure(QCloudClientException clientException, QCloudServiceException serviceException);
}
