/*
 * Marks a message as read and fetches an agent phone number through the MessageRepository
 * singleton. Each result is returned as the repository Observable subscribed on the io scheduler.
 */
package com.ar.melvono.alfaromeo.personal.loader;

import com.ar.melvono.alfaromeo.personal.modle.message.CallNumberResponse;
import com.ar.melvono.alfaromeo.personal.repo.message.MessageRepository;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class MessageDetailsLoader extends PersonalCenterFlowLoader {

    /**
     * 阅读消息
     */
    public Observable<BaseResponse<Void>> haveRead(String vin, String messageId) {
        // Both vin and messageId are forwarded unchanged. The empty BaseResponse only reports the
        // outcome.
        return MessageRepository.getInstance().haveRead(vin, messageId)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取坐席电话
     */
    public Observable<BaseResponse<CallNumberResponse>> getCallNumber() {
        // Takes no vehicle or message argument, so the number returned does not depend on which
        // message is open.
        return MessageRepository.getInstance().getCallNumber()
                .subscribeOn(Schedulers.io());
    }

}
