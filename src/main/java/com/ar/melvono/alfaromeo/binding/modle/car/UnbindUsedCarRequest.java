package com.ar.melvono.alfaromeo.binding.modle.car;

//解绑车辆（不更新套餐）请求参
public class UnbindUsedCarRequest {
}
