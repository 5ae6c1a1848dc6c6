/*
 * Declares a single presenter operation that loads a paged control-message list for one vehicle.
 */
package com.ar.melvono.alfaromeo.personal.presenter;

import com.tencent.cloud.iov.flow.presenter.IPresenter;

public interface IMessagePresenter extends IPresenter {

    /**
     * 获取控车消息列表
     */
    void getControlList(String vin,int pageNo, long msgId);

}
