package com.ar.melvono.alfaromeo.module.home;

/**
 * 远控下发结果：状态（OperationStatusEnum 的名字）和用于轮询的请求id
 */
public class ControlResponse {

    private String status;
    private String requestId;

    public String getStatus() {
        return status;
    }

    public String getRequestId() {
        return requestId;
    }
}
