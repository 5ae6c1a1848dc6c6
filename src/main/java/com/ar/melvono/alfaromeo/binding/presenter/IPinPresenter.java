/*
 * Declares two steps: fetching a challenge (salt, group, server key) and then setting a PIN.
 */
package com.ar.melvono.alfaromeo.binding.presenter;

import com.ar.melvono.alfaromeo.binding.modle.pin.PinRequest;
import com.tencent.cloud.iov.flow.presenter.IPresenter;

//设置pin码分组信息
public interface IPinPresenter extends IPresenter {

    void getChallenge();

    void setPin(PinRequest request);

}
