/*
 * Routes a named action to the matching IHomeView method, using the same names as the @Action
 * annotations on that interface and passing args[0] cast to the parameter type.
 */
package com.ar.melvono.alfaromeo.module.home;

import com.tencent.cloud.iov.kernel.model.BaseResponse;

public final class IHomeView$ActionDispatcher {

    /**
     * Returns true when the action was handled and false for any other name, which leaves unknown
     * actions to the caller. Names are compared with ==, so a match needs the same string
     * instance, as identical literals give. Only args[0] is read, so args must hold at least one
     * element of the expected type.
     */
    public static boolean dispatch(IHomeView view, String action, Object... args) {
        if (action == "CAR_GET_CAR_LIST") {
            view.getCarList((BaseResponse) args[0]);
        } else if (action == "CHECK_PIN_GET_OLD_CHALLENGE") {
            view.getOldChallenge((BaseResponse) args[0]);
        } else if (action == "MODIFY_PIN_AUTHENTICATE") {
            view.authenticate((BaseResponse) args[0]);
        } else if (action == "CONTROL_POLLING_RESULT") {
            view.onControlPollingRespons((BaseResponse) args[0]);
        } else if (action == "CONTROL_CAR_RESULT") {
            view.onControlCarResponse((BaseResponse) args[0]);
        } else if (action == "IS_PIN_EXIST") {
            view.IsPinExist((BaseResponse) args[0]);
        } else if (action == "SVL_MODE") {
            view.getSvlMode((BaseResponse) args[0]);
        } else if (action == "CUSTOMER_PHONE") {
            view.getCustomerPhone((BaseResponse) args[0]);
        } else if (action == "request_exception") {
            view.onRequestException((Throwable) args[0]);
        } else if (action == "MESSAGE_COUNT") {
            view.getMessageCount((BaseResponse) args[0]);
        } else if (action == "SYSTEM_MESSAGE") {
            view.getSystemMessage((SystemMessageResponse) args[0]);
        } else if (action == "CAR_SERVICE") {
            view.getCarService((BaseResponse) args[0]);
        } else {
            return false;
        }
        return true;
    }
}
