/*
 * Pairs the VIN with the platformResponseId that activateCar returned; both are fixed in the
 * constructor.
 */
package com.ar.melvono.alfaromeo.binding.modle.bind;

//车辆认证请求参
public class VehicleCertificationRequest {
    private String vin;
    private String platformResponseId;

    public VehicleCertificationRequest(String vin, String platformResponseId) {
        this.vin = vin;
        this.platformResponseId = platformResponseId;
    }
}
