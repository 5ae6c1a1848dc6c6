package com.ar.melvono.alfaromeo.module.home;

/**
 * 远控结果轮询：状态为 OperationStatusEnum 的名字
 */
public class ControlPollingResponse {

    private String status;

    public String getStatus() {
        return status;
    }
}
