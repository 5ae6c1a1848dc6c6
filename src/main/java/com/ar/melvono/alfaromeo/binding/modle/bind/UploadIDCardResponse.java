/*
 * Recognized text from an ID photo, all kept as Strings including birth. The fields are null until
 * filled, and their names match SubmitAuthPersonageInfoRequest.
 */
package com.ar.melvono.alfaromeo.binding.modle.bind;

//证件识别返回参
public class UploadIDCardResponse {
    private String name;
    private String id;
    private String sex;
    private String address;
    private String birth;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getSex() {
        return sex;
    }

    public String getAddress() {
        return address;
    }

    public String getBirth() {
        return birth;
    }
}
