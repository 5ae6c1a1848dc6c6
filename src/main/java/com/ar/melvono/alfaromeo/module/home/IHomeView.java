/*
 * Callback contract for the home screen. Each method receives the result of one home operation and
 * is tagged with the action name that IHomeView$ActionDispatcher matches to call it. Most handlers
 * take a BaseResponse wrapper, while the error handler takes a Throwable.
 */
package com.ar.melvono.alfaromeo.module.home;

import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.account.modle.login.LoginResponse;
import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.ar.melvono.alfaromeo.constant.HomeActionConst;
import com.ar.melvono.alfaromeo.personal.modle.account.pin.IsPinExistResponse;
import com.ar.melvono.alfaromeo.personal.modle.bcall.BcallResponse;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

public interface IHomeView extends HomeActionConst.Normal {

    @Action("CAR_GET_CAR_LIST")
    void getCarList(BaseResponse<CarListResponse> response);

    @Action("CHECK_PIN_GET_OLD_CHALLENGE")
    void getOldChallenge(BaseResponse<ChallengeResponse> response);

    @Action("MODIFY_PIN_AUTHENTICATE")
    void authenticate(BaseResponse<LoginResponse> response);

    @Action("IS_PIN_EXIST")
    void IsPinExist(BaseResponse<IsPinExistResponse> response);

    @Action("CONTROL_POLLING_RESULT")
    void onControlPollingRespons(BaseResponse<ControlPollingResponse> response);

    @Action("CONTROL_CAR_RESULT")
    void onControlCarResponse(BaseResponse<ControlResponse> response);

    /**
     * Takes a raw Throwable rather than a response, so request failures reach the view through
     * this one action.
     */
    @Action("request_exception")
    void onRequestException(Throwable e);

    @Action("SVL_MODE")
    void getSvlMode(BaseResponse<SvlResponse> response);

    @Action("CUSTOMER_PHONE")
    void getCustomerPhone(BaseResponse<BcallResponse> response);

    @Action("MESSAGE_COUNT")
    void getMessageCount(BaseResponse<MessageUnReadNumResponse> response);

    /**
     * Takes the unwrapped SystemMessageResponse, matching HomeService.getSystemMessage, which does
     * not return a BaseResponse.
     */
    @Action("SYSTEM_MESSAGE")
    void getSystemMessage(SystemMessageResponse response);

    @Action("CAR_SERVICE")
    void getCarService(BaseResponse<CarServiceResponse> response);

}
