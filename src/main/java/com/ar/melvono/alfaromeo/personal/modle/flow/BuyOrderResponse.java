/*
 * Holds the single url value returned after placing an order, read-only.
 */
package com.ar.melvono.alfaromeo.personal.modle.flow;

//下单返回参: 支付页地址
public class BuyOrderResponse {

    private String url;

    public String getUrl() {
        return url;
    }
}
