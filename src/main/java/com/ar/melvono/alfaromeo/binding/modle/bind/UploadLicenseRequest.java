/*
 * Carries only a license image URL, fixed at construction.
 */
package com.ar.melvono.alfaromeo.binding.modle.bind;

//上传营业执照请求参
public class UploadLicenseRequest {
    private String url;

    public UploadLicenseRequest(String url) {
        this.url = url;
    }
}
