package com.ar.melvono.alfaromeo.binding.modle.car;

//解绑未联网车辆请求参
public class UnbindCommonCarRequest {
}
