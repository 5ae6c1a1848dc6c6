// Stand-in for the Tencent TAC SDK storage: progress callback of a storage task.
package com.tencent.tac.storage;

public interface StorageProgressListener<T> {
    void onProgress(T snapshot);
}
