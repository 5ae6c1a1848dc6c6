/*
 * Declares one query for the progress of a car binding, driven by a progress request object.
 */
package com.ar.melvono.alfaromeo.binding.presenter;

import com.ar.melvono.alfaromeo.binding.modle.bind.BindCarProgressRequest;
import com.tencent.cloud.iov.flow.presenter.IPresenter;

//绑定车辆进度
public interface IBindCarProgressPresenter extends IPresenter {

    void getBindCarProgress(BindCarProgressRequest request);
}
