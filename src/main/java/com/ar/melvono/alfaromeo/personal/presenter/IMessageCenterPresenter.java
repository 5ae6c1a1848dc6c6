/*
 * Declares the presenter operations for the message center: loading the car list and a per-vehicle
 * count.
 */
package com.ar.melvono.alfaromeo.personal.presenter;

import com.tencent.cloud.iov.flow.presenter.IPresenter;

public interface IMessageCenterPresenter extends IPresenter {

    /**
     * 获取车辆列表
     */
    void getCarList();

    /**
     * Takes the vehicle's vin as a String.
     */
    void getCarRemindCount(String vin);
}
