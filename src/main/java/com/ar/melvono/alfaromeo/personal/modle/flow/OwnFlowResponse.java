package com.ar.melvono.alfaromeo.personal.modle.flow;

//流量明细返回参
public class OwnFlowResponse {
}
