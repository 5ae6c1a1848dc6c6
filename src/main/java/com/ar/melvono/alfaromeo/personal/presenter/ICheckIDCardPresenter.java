/*
 * Declares the presenter operations that check identity-card data, one for the general case and
 * one used while setting a PIN.
 */
package com.ar.melvono.alfaromeo.personal.presenter;

import com.ar.melvono.alfaromeo.personal.modle.account.CheckIDCardRequest;
import com.tencent.cloud.iov.flow.presenter.IPresenter;

/**
 * Both methods take the same CheckIDCardRequest type.
 */
public interface ICheckIDCardPresenter extends IPresenter {

    /**
     * 核对身份证信息
     * @param request
     */
    void checkIDCard(CheckIDCardRequest request);

    /**
     * 设置Pin时核对身份证信息
     * @param request
     */
    void pinCheckIDCard(CheckIDCardRequest request);
}
