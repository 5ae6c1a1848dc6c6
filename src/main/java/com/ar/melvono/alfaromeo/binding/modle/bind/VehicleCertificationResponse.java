package com.ar.melvono.alfaromeo.binding.modle.bind;

//车辆认证返回参
public class VehicleCertificationResponse {
}
