/*
 * Describes one order in detail: its identifiers, state, creation time, total price, invoice
 * details and nested package information, all read through getters. The whole object and its
 * nested TrafficInfoBean are Serializable, so a loaded detail can be stored or passed as a single
 * value.
 */
package com.ar.melvono.alfaromeo.personal.modle.flow;

import java.io.Serializable;

//订单详情返回参
public class OrderResponse implements Serializable {

    private String orderNo;
    private String din;
    /*0 待支付 1 已完成 2 已取消*/
    private String orderState;
    private String createTime;
    private String priceTotal;
    /*1 已开票*/
    private int invoiceStatus;
    /*0 个人 1 公司*/
    private String invoiceTitleType;
    private String invoiceTitle;
    private String computerNum;
    private String email;
    private TrafficInfoBean trafficInfo;

    public String getOrderNo() {
        return orderNo;
    }

    public String getDin() {
        return din;
    }

    /**
     * Returns a string, unlike the int in OrderListResponse.OrdersBean, so compare it against "0",
     * "1" or "2" rather than against numbers.
     */
    public String getOrderState() {
        return orderState;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPriceTotal() {
        return priceTotal;
    }

    /**
     * Only the value 1 carries a stated meaning; an unset field reads as 0.
     */
    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public String getInvoiceTitleType() {
        return invoiceTitleType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getComputerNum() {
        return computerNum;
    }

    public String getEmail() {
        return email;
    }

    public TrafficInfoBean getTrafficInfo() {
        return trafficInfo;
    }

    /**
     * Must be Serializable for the enclosing class to serialize when trafficInfo is non-null. Here
     * traffic is a double, not the string used in OrdersBean.
     */
    public static class TrafficInfoBean implements Serializable {

        private String trafficPackageName;
        private double traffic;
        private String unit;
        private int serviceLife;
        private String serviceLifeUnit;

        public String getTrafficPackageName() {
            return trafficPackageName;
        }

        public double getTraffic() {
            return traffic;
        }

        public String getUnit() {
            return unit;
        }

        public int getServiceLife() {
            return serviceLife;
        }

        public String getServiceLifeUnit() {
            return serviceLifeUnit;
        }
    }
}
