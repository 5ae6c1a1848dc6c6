/*
 * Its platformResponseId is passed back in the activation-result and vehicle-certification
 * requests.
 */
package com.ar.melvono.alfaromeo.binding.modle.bind;

//点火激活返回参
public class CarActivateResponse {
    private String platformResponseId;

    public String getPlatformResponseId() {
        return platformResponseId;
    }
}
