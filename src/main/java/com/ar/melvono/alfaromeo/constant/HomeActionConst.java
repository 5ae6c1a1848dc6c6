/*
 * Action strings that HomePresenter hands to its action listener together with each response, one
 * per kind of home request, so the listener can tell which request a result came from.
 */
package com.ar.melvono.alfaromeo.constant;

public interface HomeActionConst {

    interface Normal {

        String ACTION_REQUEST_EXCEPTION = "request_exception";

        /**
         * 获取车辆列表
         */
        String ACTION_CAR_GET_CAR_LIST = "CAR_GET_CAR_LIST";

        /**
         * 当前车辆电子围栏开关状态
         */
        String ACTION_SVL_MODE = "SVL_MODE";

        /**
         * 获取旧Challenge
         */
        String ACTION_CHECK_PIN_GET_OLD_CHALLENGE = "CHECK_PIN_GET_OLD_CHALLENGE";

        /**
         * 用户鉴权
         */
        String ACTION_PIN_AUTHENTICATE = "MODIFY_PIN_AUTHENTICATE";

        /**
         * PIN码是否创建
         */
        String ACTION_IS_PIN_EXIST = "IS_PIN_EXIST";

        /**
         * 车辆远控操作
         */
        String ACTION_CONTROL_CAR_RESULT = "CONTROL_CAR_RESULT";

        /**
         * polling查询结果
         */
        String ACTION_CONTROL_POLLING_RESULT = "CONTROL_POLLING_RESULT";

        /**
         * 客服电话
         */
        String ACTION_CUSTOMER_PHONE = "CUSTOMER_PHONE";

        /**
         * Tag for unread message count results.
         */
        String ACTION_MESSAGE_COUNT = "MESSAGE_COUNT";

        /**
         * Tag for system message results; HomePresenter also sends it with an empty response when
         * that request fails.
         */
        String ACTION_SYSTEM_MESSAGE = "SYSTEM_MESSAGE";

        /**
         * Tag for car service results.
         */
        String ACTION_CAR_SERVICE = "CAR_SERVICE";

    }
}
