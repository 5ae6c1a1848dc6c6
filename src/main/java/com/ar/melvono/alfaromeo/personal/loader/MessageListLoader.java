/*
 * Backs the message list with MessageRepository calls: a per-vehicle remind count, two paged lists
 * (control and notify) and message deletion. Each method returns the repository Observable with
 * subscribeOn(Schedulers.io()), and none of them moves results back to the main thread.
 */
package com.ar.melvono.alfaromeo.personal.loader;

import com.ar.melvono.alfaromeo.personal.modle.message.CarRemindCountResponse;
import com.ar.melvono.alfaromeo.personal.modle.message.MessageCenterNotifyResponse;
import com.ar.melvono.alfaromeo.personal.modle.message.MessageControlResponse;
import com.ar.melvono.alfaromeo.personal.repo.message.MessageRepository;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MessageListLoader extends PersonalCenterFlowLoader {

    /**
     * 获取车辆消息提醒数量
     */
    public Observable<BaseResponse<CarRemindCountResponse>> getCarRemindCount(String vin) {
        return MessageRepository.getInstance().getCarRemindCount(vin)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取控车动态消息列表
     */
    public Observable<BaseResponse<List<MessageControlResponse>>> getControlMsgList(String vin, int pageNum, long systemTime) {
        // pageNum and systemTime pass through unchanged. The result is a
        // List<MessageControlResponse>, whereas MessageLoader.getControlList calls a different
        // repository method and returns a single MessageControlResponse.
        return MessageRepository.getInstance().getControlMsgList(vin, pageNum, systemTime)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取通知消息列表
     */
    public Observable<BaseResponse<List<MessageCenterNotifyResponse>>> getNotifyMsgList(String vin, int pageNum, long systemTime) {
        // Paged the same way as getControlMsgList, with the same vin, pageNum and systemTime
        // parameters, but the list holds MessageCenterNotifyResponse items.
        return MessageRepository.getInstance().getNotifyMsgList(vin, pageNum, systemTime)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 删除消息
     */
    public Observable<BaseResponse<Void>> delectMsg(String vin, String messageId) {
        // Takes both the vin and the messageId. The empty response only tells the caller whether
        // the deletion went through.
        return MessageRepository.getInstance().delectMsg(vin, messageId)
                .subscribeOn(Schedulers.io());
    }

}
