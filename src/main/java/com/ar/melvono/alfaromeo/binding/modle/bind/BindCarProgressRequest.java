/*
 * Carries only the VIN, fixed at construction, with no accessors.
 */
package com.ar.melvono.alfaromeo.binding.modle.bind;

//绑车进度请求参
public class BindCarProgressRequest {
    private String vin;

    public BindCarProgressRequest(String vin) {
        this.vin = vin;
    }
}
