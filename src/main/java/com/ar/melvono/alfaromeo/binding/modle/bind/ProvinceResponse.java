/*
 * A province name and code; the code is what CityRequest and StoreRequest take.
 */
package com.ar.melvono.alfaromeo.binding.modle.bind;

//省份返回参
public class ProvinceResponse {
    private String provinceName;
    private String provinceCode;

    public String getProvinceName() {
        return provinceName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }
}
