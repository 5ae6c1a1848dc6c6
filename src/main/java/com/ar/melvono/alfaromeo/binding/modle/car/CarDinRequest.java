/*
 * Carries the din, fixed at construction, with no accessors.
 */
package com.ar.melvono.alfaromeo.binding.modle.car;

//车辆 din 请求参
public class CarDinRequest {
    private String din;

    public CarDinRequest(String din) {
        this.din = din;
    }
}
