/*
 * One dealer, a name and a code, which map onto ResellerBean's resellerName and resellerCode.
 */
package com.ar.melvono.alfaromeo.binding.modle.bind;

//经销商返回参
public class StoreResponse {
    private String dealerName;
    private String dealerCode;

    public String getDealerName() {
        return dealerName;
    }

    public String getDealerCode() {
        return dealerCode;
    }
}
