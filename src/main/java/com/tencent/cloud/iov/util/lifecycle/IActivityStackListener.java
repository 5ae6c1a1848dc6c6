/*
 * Declares one no-argument callback for an empty activity stack.
 */
package com.tencent.cloud.iov.util.lifecycle;

/**
 * Activity 栈清空时回调
 */
public interface IActivityStackListener {

    void onActivityStackEmpty();
}
