/*
 * Carries the VIN whose model details are requested; it is fixed at construction.
 */
package com.ar.melvono.alfaromeo.binding.modle.bind;

//车型信息请求参
public class GetCarInfoRequest {
    private String vin;

    public GetCarInfoRequest(String vin) {
        this.vin = vin;
    }
}
