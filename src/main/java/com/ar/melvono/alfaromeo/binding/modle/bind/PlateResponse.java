/*
 * One plate prefix name with its list of letter codes; the list is null until filled, not empty.
 */
package com.ar.melvono.alfaromeo.binding.modle.bind;

import java.util.List;

//车牌省份与字母返回参
public class PlateResponse {
    private String plateName;
    private List<String> plateNumber;

    public String getPlateName() {
        return plateName;
    }

    public List<String> getPlateNumber() {
        return plateNumber;
    }
}
