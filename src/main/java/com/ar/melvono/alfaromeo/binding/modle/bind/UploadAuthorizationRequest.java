package com.ar.melvono.alfaromeo.binding.modle.bind;

//上传企业授权书请求参
public class UploadAuthorizationRequest {
    private String url;

    public UploadAuthorizationRequest(String url) {
        this.url = url;
    }
}
