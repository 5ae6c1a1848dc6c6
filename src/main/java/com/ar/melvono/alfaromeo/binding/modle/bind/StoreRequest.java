/*
 * Province and city codes, both fixed in the constructor; neither is checked for null.
 */
package com.ar.melvono.alfaromeo.binding.modle.bind;

//经销商列表请求参
public class StoreRequest {
    private String provinceCode;
    private String cityCode;

    public StoreRequest(String provinceCode, String cityCode) {
        this.provinceCode = provinceCode;
        this.cityCode = cityCode;
    }
}
