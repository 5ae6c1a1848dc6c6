/*
 * din and reason code, fixed at construction; the reason is passed as a String code.
 */
package com.ar.melvono.alfaromeo.binding.modle.car;

//解绑车辆请求参
public class UnbindTelematicsRequest {
    private String din;
    private String reasonCode;

    public UnbindTelematicsRequest(String din, String reasonCode) {
        this.din = din;
        this.reasonCode = reasonCode;
    }
}
