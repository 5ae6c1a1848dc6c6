/*
 * Sends an image URL, not image bytes, for VIN recognition.
 */
package com.ar.melvono.alfaromeo.binding.modle.bind;

//VIN 图片识别请求参
public class RecognitionVinRequest {
    private String imageUrl;

    public RecognitionVinRequest(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
