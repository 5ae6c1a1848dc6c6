/*
 * Holds four public string key constants for the vehicle detail flag, the bind car flag, and the
 * bound car's VIN and DIN.
 */
package com.ar.melvono.alfaromeo.binding.constant;

public class Constant {
    public static final String IS_VEHICLE_DETAIL = "isVehicleDetail";
    public static final String IS_BIND_CAR = "isBindCar";
    public static final String BIND_CAR_VIN = "BindCarVin";
    public static final String BIND_CAR_DIN = "BindCarDin";
}
