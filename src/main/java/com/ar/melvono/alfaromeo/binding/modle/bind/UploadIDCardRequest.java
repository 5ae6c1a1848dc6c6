/*
 * Built with setters; idType and picType default to 0 when unset, which by the picType codes means
 * the front side.
 */
package com.ar.melvono.alfaromeo.binding.modle.bind;

//上传证件照片请求参 picType 0 正面 1 反面 2 手持
public class UploadIDCardRequest {
    private String url;
    private int idType;
    private int picType;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public void setPicType(int picType) {
        this.picType = picType;
    }
}
