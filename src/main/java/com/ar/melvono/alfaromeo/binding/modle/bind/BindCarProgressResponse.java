/*
 * Read-only progress values; submitAuthInfo is an int rather than a boolean, so it can hold more
 * than two states.
 */
package com.ar.melvono.alfaromeo.binding.modle.bind;

//绑车进度返回参
public class BindCarProgressResponse {
    private boolean submitCarInfo;
    private int submitAuthInfo;
    private boolean activateCar;

    public boolean isSubmitCarInfo() {
        return submitCarInfo;
    }

    public int getSubmitAuthInfo() {
        return submitAuthInfo;
    }

    public boolean isActivateCar() {
        return activateCar;
    }
}
