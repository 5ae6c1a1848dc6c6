/*
 * Setters only; any field that is not set stays null in the request, din included.
 */
package com.ar.melvono.alfaromeo.binding.modle.car;

//修改车辆昵称或车牌请求参
public class ChangeCarInfoRequest {
    private String din;
    private String carNick;
    private String plateNumber;

    public void setDin(String din) {
        this.din = din;
    }

    public void setCarNick(String carNick) {
        this.carNick = carNick;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }
}
