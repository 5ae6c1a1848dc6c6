/*
 * Mutable car form that is filled in one setter at a time and then sent whole by bindCar. It and
 * its nested reseller implement Serializable, so the complete form, reseller included, can be
 * written with Java serialization. Several fields are write-only: carType and the three reseller
 * codes have setters but no getters.
 */
package com.ar.melvono.alfaromeo.binding.modle.bind;

import java.io.Serializable;

//提交车辆信息请求参
public class BindCarRequest implements Serializable {
    private String vin;
    private String plateNumber;
    private String carNick;
    /**
     * carType has a setter but no getter, so code that reads the form back cannot see it.
     */
    private String carType;
    private String carImageUrl;
    /**
     * Stays null until setReseller is called; the reseller's own fields are not checked anywhere
     * in this class.
     */
    private ResellerBean reseller;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getCarNick() {
        return carNick;
    }

    public void setCarNick(String carNick) {
        this.carNick = carNick;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarImageUrl() {
        return carImageUrl;
    }

    public void setCarImageUrl(String carImageUrl) {
        this.carImageUrl = carImageUrl;
    }

    public ResellerBean getReseller() {
        return reseller;
    }

    public void setReseller(ResellerBean reseller) {
        this.reseller = reseller;
    }

    /**
     * Must be Serializable too; otherwise serializing a BindCarRequest with a reseller set would
     * throw NotSerializableException.
     */
    public static class ResellerBean implements Serializable {
        private String resellerProvince;
        private String resellerCity;
        private String resellerName;
        private String resellerCode;
        /**
         * The code fields are write-only here: resellerCode, resellerProCode and resellerCityCode
         * have setters and no getters, unlike the three name fields above.
         */
        private String resellerProCode;
        private String resellerCityCode;

        public String getResellerProvince() {
            return resellerProvince;
        }

        public void setResellerProvince(String resellerProvince) {
            this.resellerProvince = resellerProvince;
        }

        public String getResellerCity() {
            return resellerCity;
        }

        public void setResellerCity(String resellerCity) {
            this.resellerCity = resellerCity;
        }

        public String getResellerName() {
            return resellerName;
        }

        public void setResellerName(String resellerName) {
            this.resellerName = resellerName;
        }

        public void setResellerCode(String resellerCode) {
            this.resellerCode = resellerCode;
        }

        public void setResellerProCode(String resellerProCode) {
            this.resellerProCode = resellerProCode;
        }

        public void setResellerCityCode(String resellerCityCode) {
            this.resellerCityCode = resellerCityCode;
        }
    }
}
