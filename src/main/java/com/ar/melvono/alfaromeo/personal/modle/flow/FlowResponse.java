/*
 * Wraps a list of package entries under body, where each BodyBean describes one traffic package by
 * its type code, commodity number, name, volume, duration and price. Every field is read through
 * getters only.
 */
package com.ar.melvono.alfaromeo.personal.modle.flow;

import java.io.Serializable;
import java.util.List;

//流量套餐列表返回参
public class FlowResponse {

    /**
     * A reference field left unassigned is null, so code iterating body should check it first.
     */
    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    /**
     * Serializable on its own, unlike the outer class, so a single entry can be stored or passed
     * without its list.
     */
    public static class BodyBean implements Serializable {

        /*1 流量包 2 基础流量包*/
        private int trafficPackageType;
        private String commoNo;
        private String trafficPackageName;
        /*每月流量*/
        private double traffic;
        /*M / G*/
        private String unit;
        /**
         * Read together with serviceLifeUnit: serviceLife 12 with unit 1 means twelve months, and
         * with unit 2 it means twelve years.
         */
        private int serviceLife;
        /*1 月 2 年*/
        private int serviceLifeUnit;
        /**
         * Kept as text, so any arithmetic on the price needs parsing first.
         */
        private String marketPrice;

        public int getTrafficPackageType() {
            return trafficPackageType;
        }

        public String getCommoNo() {
            return commoNo;
        }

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

        public int getServiceLifeUnit() {
            return serviceLifeUnit;
        }

        public String getMarketPrice() {
            return marketPrice;
        }
    }
}
