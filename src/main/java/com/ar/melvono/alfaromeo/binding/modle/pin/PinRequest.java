/*
 * Carries the PIN to be set. The getter turns a null or empty PIN into "", while the constructor
 * and setter store whatever they are given.
 */
package com.ar.melvono.alfaromeo.binding.modle.pin;

import android.text.TextUtils;

//设置pin码请求参
public class PinRequest {

    /*pin码*/
    private String pin;

    public PinRequest(String pin) {
        this.pin = pin;
    }

    public String getPin() {
        return TextUtils.isEmpty(pin) ? "" : pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
