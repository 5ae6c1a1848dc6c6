/*
 * A single flag that reads false until filled from outside.
 */
package com.ar.melvono.alfaromeo.binding.modle.car;

//是否已设置 PIN 码返回参
public class IsPinExistResponse {
    private boolean exist;

    public boolean isExist() {
        return exist;
    }
}
