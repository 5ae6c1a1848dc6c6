/*
 * Declares the presenter operations for message lists: paged notification and control lists,
 * clearing by alert type, and a per-vehicle count.
 */
package com.ar.melvono.alfaromeo.personal.presenter;

import com.tencent.cloud.iov.flow.presenter.IPresenter;

public interface IMessageListPresenter extends IPresenter {

    /**
     * 获取通知消息列表
     */
    void getNotifyMsgList(String vin, int pageNo, long msgId);

    /**
     * 获取控车消息列表
     */
    void getControlMsgList(String vin,int pageNo, long msgId);

    /**
     * 清空消息
     * @param vin
     * @param alertType
     */
    void delectMsg(String vin,String alertType);

    /**
     * Same signature as in IMessageCenterPresenter, so one class implementing both needs only one
     * method.
     */
    void getCarRemindCount(String vin);
}
