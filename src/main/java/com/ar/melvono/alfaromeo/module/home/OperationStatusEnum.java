/*
 * Status values for a remote operation, each holding a status string. The string for
 * NOT_AUTHORIZED is "ERROR/NOT_AUTHORIZED", not its constant name.
 */
package com.ar.melvono.alfaromeo.module.home;

/**
 * @Description :状态码
 */
public enum OperationStatusEnum {
    ONGOING("ONGOING"),//进行中
    SUCCESS("SUCCESS"),//成功
    TIMEOUT("TIMEOUT"),//超时
    ERROR("ERROR"),//错误
    NOT_AUTHORIZED("ERROR/NOT_AUTHORIZED"),//需要鉴权
    FAIL_VEHICLE_NOT_CONNECTED("FAIL_VEHICLE_NOT_CONNECTED");//车辆不在线

    private String status;

    OperationStatusEnum(String status) {
        this.status = status;
    }
}
