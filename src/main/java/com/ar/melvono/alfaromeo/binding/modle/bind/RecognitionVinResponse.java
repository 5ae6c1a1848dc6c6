/*
 * Holds the recognized VIN; it is null until filled from outside.
 */
package com.ar.melvono.alfaromeo.binding.modle.bind;

//VIN 图片识别返回参
public class RecognitionVinResponse {
    private String vin;

    public String getVin() {
        return vin;
    }
}
