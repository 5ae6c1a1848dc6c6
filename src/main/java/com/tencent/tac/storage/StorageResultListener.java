/*
 * Receives a task's final outcome through one of two callbacks.
 */
package com.tencent.tac.storage;

public interface  StorageResultListener<T> {

    void onSuccess(T result);

    void onFailure(T result);
}
