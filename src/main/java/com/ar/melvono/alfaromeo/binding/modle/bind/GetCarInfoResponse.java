/*
 * A model name and an image URL, matching the carType and carImageUrl fields of BindCarRequest.
 */
package com.ar.melvono.alfaromeo.binding.modle.bind;

//车型信息返回参
public class GetCarInfoResponse {
    private String carType;
    private String carTypeImageUrl;

    public String getCarType() {
        return carType;
    }

    public String getCarTypeImageUrl() {
        return carTypeImageUrl;
    }
}
