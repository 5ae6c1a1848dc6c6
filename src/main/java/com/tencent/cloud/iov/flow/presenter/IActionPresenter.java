package com.tencent.cloud.iov.flow.presenter;

/**
 * A presenter that accepts actions (e.g. "request_exception") and passes them to its view.
 */
public interface IActionPresenter extends IPresenter {
    void onAction(String action, Object... args);
}
