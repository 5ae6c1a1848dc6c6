/*
 * Detail of one bound car, read through getters. Only carNick and plateNumber can be changed in
 * place, the same two values that ChangeCarInfoRequest carries.
 */
package com.ar.melvono.alfaromeo.binding.modle.car;

//车辆详情返回参
public class CarDetailResponse {
    private String vin;
    /**
     * din, not vin, is the key that CarDinRequest, ChangeCarInfoRequest and
     * UnbindTelematicsRequest take.
     */
    private String din;
    private String carType;
    private String carTypeImageUrl;
    private String carNick;
    private String plateNumber;
    /**
     * Same int status as CarListBean.availableStatus, while authType here is a String.
     */
    private int availableStatus;
    private String authType;
    private String carOwnerName;
    private ResellerBean reseller;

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

    public String getCarNick() {
        return carNick;
    }

    public void setCarNick(String carNick) {
        this.carNick = carNick;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public int getAvailableStatus() {
        return availableStatus;
    }

    public String getAuthType() {
        return authType;
    }

    public String getCarOwnerName() {
        return carOwnerName;
    }

    public ResellerBean getReseller() {
        return reseller;
    }

    /**
     * A reduced reseller view: names only, none of the codes that BindCarRequest.ResellerBean
     * carries, and not Serializable.
     */
    public static class ResellerBean {
        private String resellerProvince;
        private String resellerCity;
        private String resellerName;

        public String getResellerProvince() {
            return resellerProvince;
        }

        public String getResellerCity() {
            return resellerCity;
        }

        public String getResellerName() {
            return resellerName;
        }
    }
}
