package com.ar.melvono.alfaromeo.module.home;

/**
 * 远控请求体：目标状态 LOCKED / UNLOCKED / ON / STARTED / STOPPED
 */
public class ControlRequest {

    private String state;

    public void setState(String state) {
        this.state = state;
    }
}
