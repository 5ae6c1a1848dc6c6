/*
 * Request carrying only an order number, which can only be written through its setter.
 */
package com.ar.melvono.alfaromeo.personal.modle.flow;

//订单号请求参
public class OrderRequest {

    private String orderNo;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
