/*
 * Declares the presenter operations that fetch the customer-service number and the BCall number.
 */
package com.ar.melvono.alfaromeo.personal.presenter;

import com.tencent.cloud.iov.flow.presenter.IPresenter;

public interface ICustomerPresenter extends IPresenter {
    /**
     * 获取客服电话
     */
    void getCustomerPhone();

    /**
     * 获取BCall电话
     */
    void getBcallPhone();
}
