/*
 * Wraps the province code whose cities getCity requests.
 */
package com.ar.melvono.alfaromeo.binding.modle.bind;

//城市列表请求参
public class CityRequest {
    private String provinceCode;

    public CityRequest(String provinceCode) {
        this.provinceCode = provinceCode;
    }
}
