/*
 * Result with a single flag telling whether a PIN is set; false unless filled.
 */
package com.ar.melvono.alfaromeo.personal.modle.account.pin;

/**
 * PIN码是否已设置
 */
public class IsPinExistResponse {

    private boolean exist;

    public boolean isExist() {
        return exist;
    }
}
