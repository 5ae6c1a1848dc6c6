package com.tencent.cloud.iov.flow.presenter;

import com.tencent.cloud.iov.action.IActionListener;

/**
 * A presenter follows its view's lifecycle and reports results to it as actions.
 */
public interface IPresenter {

    void setActionListener(IActionListener actionListener);

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
