/*
 * Declares the single presenter operation that starts an update check.
 */
package com.ar.melvono.alfaromeo.personal.presenter;

import com.tencent.cloud.iov.flow.presenter.IPresenter;

public interface IUpdatePresenter extends IPresenter {

    /**
     * 检查更新
     */
    void checkUpdate();
}
