/*
 * Declares the presenter operations for a message detail screen: marking a message read and
 * getting a call number.
 */
package com.ar.melvono.alfaromeo.personal.presenter;

import com.tencent.cloud.iov.flow.presenter.IPresenter;

public interface IMessageDetailsPresenter extends IPresenter {

    /**
     * Identifies the message by vin and msgId, both Strings.
     */
    void haveRead(String vin,String msgId);

    void getCallNumber();
}
