/*
 * One city: a display name plus the code that StoreRequest's cityCode field takes.
 */
package com.ar.melvono.alfaromeo.binding.modle.bind;

//城市返回参
public class CityResponse {
    private String cityName;
    private String cityCode;

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }
}
