/*
 * The user's cars with per-car status, data-plan usage and plans not yet active. The whole graph
 * is Serializable, every nested bean included, so it can travel as one serialized object. The
 * current car is found by comparing iovCurrentVehicle with each CarListBean's getDin().
 */
package com.ar.melvono.alfaromeo.binding.modle.car;

import java.io.Serializable;
import java.util.List;

//车辆列表返回参
public class CarListResponse implements Serializable {

    /*车辆总数*/
    private int numOfTotalCars;
    /*当前车辆din*/
    private String iovCurrentVehicle;
    /**
     * Can be replaced through setCarList, but numOfTotalCars is not updated with it, so the two
     * can disagree.
     */
    private List<CarListBean> carList;

    public int getNumOfTotalCars() {
        return numOfTotalCars;
    }

    public String getIovCurrentVehicle() {
        return iovCurrentVehicle;
    }

    public List<CarListBean> getCarList() {
        return carList;
    }

    public void setCarList(List<CarListBean> carList) {
        this.carList = carList;
    }

    /**
     * One car, keyed by din for the car requests; vin is also kept, for display or for requests
     * that take a VIN.
     */
    public static class CarListBean implements Serializable {

        private String vin;
        private String din;
        private String carType;
        private String carTypeImageUrl;
        private String plateNumber;
        private String carNick;
        /*0 认证失败 1 认证中 2 认证成功 3 已绑定 4 审核失败*/
        private int availableStatus;
        /**
         * Both lists are null until filled, not empty, so check for null before iterating.
         */
        private List<FlowBean> flow;
        private List<NotActiveTrafficPackagesBean> notActiveTrafficPackages;
        /*未读消息数*/
        private long remindCount;

        public String getVin() {
            return vin;
        }

        public String getDin() {
            return din;
        }

        public String getCarType() {
            return carType;
        }

        public String getCarTypeImageUrl() {
            return carTypeImageUrl;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public String getCarNick() {
            return carNick;
        }

        public int getAvailableStatus() {
            return availableStatus;
        }

        public List<FlowBean> getFlow() {
            return flow;
        }

        public List<NotActiveTrafficPackagesBean> getNotActiveTrafficPackages() {
            return notActiveTrafficPackages;
        }

        public long getRemindCount() {
            return remindCount;
        }

        /**
         * remindCount is the only field with a setter, so the unread count can be changed locally,
         * for example set to 0, without reloading the list.
         */
        public void setRemindCount(long remindCount) {
            this.remindCount = remindCount;
        }

        /**
         * Quota figures are ints with no unit stated; usage is quota minus quotaBalance, so 1000
         * and 250 give 750 used.
         */
        public static class FlowBean implements Serializable {

            /*总流量*/
            private int quota;
            /*剩余流量*/
            private int quotaBalance;
            /**
             * Kept as a String and not parsed here.
             */
            private String expirationTime;

            public int getQuota() {
                return quota;
            }

            public int getQuotaBalance() {
                return quotaBalance;
            }

            public String getExpirationTime() {
                return expirationTime;
            }
        }

        /**
         * All four values are Strings, monthlyTraffic included, so any arithmetic needs parsing
         * first.
         */
        public static class NotActiveTrafficPackagesBean implements Serializable {

            private String trafficPackageName;
            private String effectiveDate;
            private String expireDate;
            private String monthlyTraffic;

            public String getTrafficPackageName() {
                return trafficPackageName;
            }

            public String getEffectiveDate() {
                return effectiveDate;
            }

            public String getExpireDate() {
                return expireDate;
            }

            public String getMonthlyTraffic() {
                return monthlyTraffic;
            }
        }
    }
}
