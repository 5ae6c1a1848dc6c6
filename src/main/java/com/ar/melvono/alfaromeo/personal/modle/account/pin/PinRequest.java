/*
 * Reuses the binding module's PinRequest unchanged, passing the PIN straight to its constructor.
 */
package com.ar.melvono.alfaromeo.personal.modle.account.pin;

/**
 * 修改/重置PIN码请求参，与绑车设置PIN码的请求体相同
 */
public class PinRequest extends com.ar.melvono.alfaromeo.binding.modle.pin.PinRequest {

    public PinRequest(String pin) {
        super(pin);
    }
}
