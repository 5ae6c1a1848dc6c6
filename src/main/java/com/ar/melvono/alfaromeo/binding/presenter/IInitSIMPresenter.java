/*
 * Declares SIM initialisation from a SIM number, plus an argument-free call request.
 */
package com.ar.melvono.alfaromeo.binding.presenter;

import com.tencent.cloud.iov.flow.presenter.IPresenter;

//初始化sim卡需要的信息
public interface IInitSIMPresenter extends IPresenter {

    void initSIM(String simNo);
    void getCall();
}
