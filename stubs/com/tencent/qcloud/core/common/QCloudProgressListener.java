// Stand-in for the Tencent Cloud qcloud-foundation library: transfer progress callback.
package com.tencent.qcloud.core.common;

public interface QCloudProgressListener {
    void onProgress(long complete, long target);
}
