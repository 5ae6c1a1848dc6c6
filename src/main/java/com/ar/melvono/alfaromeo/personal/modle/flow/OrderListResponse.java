/*
 * Holds one page of orders plus a total count. Each OrdersBean describes one order: its vehicle,
 * state, price, payment deadline and link, nested package details and a client-side countdown.
 * Only orderState and countTime have setters, so they are the only fields the client changes after
 * loading.
 */
package com.ar.melvono.alfaromeo.personal.modle.flow;

import java.io.Serializable;
import java.util.List;

//订单列表返回参
public class OrderListResponse {

    /**
     * Reported separately from orders, and nothing here ties it to orders.size().
     */
    private int total;
    private List<OrdersBean> orders;

    public int getTotal() {
        return total;
    }

    public List<OrdersBean> getOrders() {
        return orders;
    }

    /**
     * Serializable. Java serialization walks every field, so TrafficInfoBean must implement it
     * too, or serializing an order with a non-null trafficInfo throws NotSerializableException.
     */
    public static class OrdersBean implements Serializable {

        private String orderNo;
        private String commoNo;
        private String din;
        private String vin;
        private String carsTypeName;
        private String vehicleModelImg;
        /*0 待支付 1 已完成 2 已取消*/
        private int orderState;
        private int count;
        private String priceTotal;
        /*支付截止时间*/
        private String paymentTime;
        private String payUrl;
        private TrafficInfoBean trafficInfo;
        /*剩余支付时间(ms), 本地倒计时*/
        private long countTime;

        public String getOrderNo() {
            return orderNo;
        }

        public String getCommoNo() {
            return commoNo;
        }

        public String getDin() {
            return din;
        }

        public String getVin() {
            return vin;
        }

        public String getCarsTypeName() {
            return carsTypeName;
        }

        public String getVehicleModelImg() {
            return vehicleModelImg;
        }

        public int getOrderState() {
            return orderState;
        }

        /**
         * Lets the client overwrite the server's state code locally, using the same 0 / 1 / 2
         * scale.
         */
        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public int getCount() {
            return count;
        }

        public String getPriceTotal() {
            return priceTotal;
        }

        public String getPaymentTime() {
            return paymentTime;
        }

        public String getPayUrl() {
            return payUrl;
        }

        public TrafficInfoBean getTrafficInfo() {
            return trafficInfo;
        }

        public long getCountTime() {
            return countTime;
        }

        /**
         * Stores the remaining time in milliseconds; for example, 90000 means one minute thirty
         * seconds left.
         */
        public void setCountTime(long countTime) {
            this.countTime = countTime;
        }

        /**
         * traffic and serviceLifeUnit are strings here, while FlowResponse.BodyBean holds them as
         * double and int, so values cannot move between these types without conversion.
         */
        public static class TrafficInfoBean implements Serializable {

            private String trafficPackageName;
            private String traffic;
            private String unit;
            private int serviceLife;
            private String serviceLifeUnit;

            public String getTrafficPackageName() {
                return trafficPackageName;
            }

            public String getTraffic() {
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
}
