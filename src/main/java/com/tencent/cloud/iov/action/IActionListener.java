package com.tencent.cloud.iov.action;

/**
 * Receives the actions a presenter sends to its view.
 */
public interface IActionListener {
    void onAction(String action, Object... args);
}
