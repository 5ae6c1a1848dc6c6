/*
 * Holds the UTF-8 charset name and three string keys for car, bind and login state.
 */
package com.tencent.cloud.iov.kernel.constant;

public interface CommonConst {

    String CHARSET = "UTF-8";

    // 车辆位置
    String CAR_POSITION = "car_position";
    // 绑定状态
    String BIND_STATUS = "bind_status";
    // 登录状态
    String LOGIN_STATUS = "login_status";

}
