/*
 * Fetches control messages, a car list and a per-vehicle remind count from MessageRepository. Each
 * is returned as the repository Observable subscribed on the io scheduler.
 */
package com.ar.melvono.alfaromeo.personal.loader;

import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.ar.melvono.alfaromeo.personal.modle.message.CarRemindCountResponse;
import com.ar.melvono.alfaromeo.personal.modle.message.MessageControlResponse;
import com.ar.melvono.alfaromeo.personal.repo.message.MessageRepository;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class MessageLoader extends PersonalCenterFlowLoader {

    /**
     * 获取控车消息
     */
    public Observable<BaseResponse<MessageControlResponse>> getControlList(String vin, int pageNum, long systemTime) {
        // Calls getControlList rather than getControlMsgList, and emits one MessageControlResponse
        // instead of a list.
        return MessageRepository.getInstance().getControlList(vin, pageNum, systemTime)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取车辆列表
     */
    public Observable<BaseResponse<CarListResponse>> getCarList() {
        // This car list comes from MessageRepository with no arguments, not from CarRepository
        // with a sourceType as in FlowLoader.
        return MessageRepository.getInstance().getCarList()
                .subscribeOn(Schedulers.io());
    }


    /**
     * 获取车辆消息提醒数量
     */
    public Observable<BaseResponse<CarRemindCountResponse>> getCarRemindCount(String vin) {
        // Identical in signature and delegation to MessageListLoader.getCarRemindCount.
        return MessageRepository.getInstance().getCarRemindCount(vin)
                .subscribeOn(Schedulers.io());
    }

}
