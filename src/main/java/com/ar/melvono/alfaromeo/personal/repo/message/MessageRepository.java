/*
 * Process-wide access point for the message-center calls. A lazily created singleton holds one
 * MessageService obtained from ServiceGenerator for ApiConst's base URL. Each public method passes
 * its arguments unchanged to the matching service method and returns that Observable, so the
 * caller picks the threads and subscribes.
 */
package com.ar.melvono.alfaromeo.personal.repo.message;

import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.ar.melvono.alfaromeo.personal.modle.message.CallNumberResponse;
import com.ar.melvono.alfaromeo.personal.modle.message.CarRemindCountResponse;
import com.ar.melvono.alfaromeo.personal.modle.message.MessageCenterNotifyResponse;
import com.ar.melvono.alfaromeo.personal.modle.message.MessageControlResponse;
import com.tencent.cloud.iov.kernel.constant.ApiConst;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.kernel.service.ServiceGenerator;

import io.reactivex.Observable;

import java.util.List;

public class MessageRepository {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile MessageRepository sInstance;

    private final MessageService mMessageService;

    public static MessageRepository getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two racing threads from both constructing one.
        if (sInstance == null) {
            synchronized (MessageRepository.class) {
                if (sInstance == null) {
                    sInstance = new MessageRepository();
                }
            }
        }
        return sInstance;
    }

    private MessageRepository() {
        mMessageService = ServiceGenerator.createService(MessageService.class,
                ApiConst.getBaseUrl());
    }

    /**
     * 获取车控消息列表
     */
    public Observable<BaseResponse<MessageControlResponse>> getControlList(String din, int page, long lastModifyTime) {
        // Same endpoint as getControlMsgList, but the data is read as one MessageControlResponse,
        // not a list; page goes out as the pageSize query parameter and lastModifyTime as
        // timestamp.
        return mMessageService.getControlList(din, page, lastModifyTime);
    }

    /**
     * 获取车辆列表
     */
    public Observable<BaseResponse<CarListResponse>> getCarList() {
        // The 0 is sent as the needFlow request header, which is this call's only input.
        return mMessageService.getCarList(0);
    }

    /**
     * 获取车辆未读消息提醒
     */
    public Observable<BaseResponse<CarRemindCountResponse>> getCarRemindCount(String din) {
        return mMessageService.getCarRemindCount(din);
    }

    /**
     * 获取车控消息
     */
    public Observable<BaseResponse<List<MessageControlResponse>>> getControlMsgList(String din, int page, long lastModifyTime) {
        return mMessageService.getControlMsgList(din, page, lastModifyTime);
    }

    /**
     * 获取提醒消息
     */
    public Observable<BaseResponse<List<MessageCenterNotifyResponse>>> getNotifyMsgList(String din, int page, long lastModifyTime) {
        return mMessageService.getNotifyMsgList(din, page, lastModifyTime);
    }

    /**
     * 删除消息
     */
    public Observable<BaseResponse<Void>> delectMsg(String din, String uuid) {
        // din and uuid both travel as request headers; with a Void payload only the BaseResponse
        // wrapper reports the outcome.
        return mMessageService.delectMsg(din, uuid);
    }

    /**
     * 消息已读
     */
    public Observable<BaseResponse<Void>> haveRead(String din, String uuid) {
        return mMessageService.haveRead(din, uuid);
    }

    /**
     * 获取客服电话
     */
    public Observable<BaseResponse<CallNumberResponse>> getCallNumber() {
        return mMessageService.getCallNumber();
    }

}
