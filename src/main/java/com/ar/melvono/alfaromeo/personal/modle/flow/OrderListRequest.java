/*
 * Page query for the order list; unset fields stay at the int default of 0.
 */
package com.ar.melvono.alfaromeo.personal.modle.flow;

//订单列表请求参
public class OrderListRequest {

    private int pageNo;
    private int pageSize;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
