/*
 * Read-only personal certification record: the identity fields plus URLs for the front, back and
 * hand-held ID photos. Every value stays null, or 0 for IDType, until the object is filled from
 * outside.
 */
package com.ar.melvono.alfaromeo.binding.modle.bind;

//个人认证信息返回参
public class PersonalInfoResponse {
    private String name;
    /**
     * An int, matching the int idType of SubmitAuthPersonageInfoRequest and UploadIDCardRequest;
     * birth, by contrast, stays an unparsed String.
     */
    private int IDType;
    private String IDNumber;
    private String sex;
    private String address;
    private String birth;
    private String iovIDCardFrontUrl;
    private String iovIDCardBackUrl;
    private String iovIDCardWithFaceUrl;

    public String getName() {
        return name;
    }

    public int getIDType() {
        return IDType;
    }

    public String getIDNumber() {
        return IDNumber;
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

    public String getIovIDCardFrontUrl() {
        return iovIDCardFrontUrl;
    }

    public String getIovIDCardBackUrl() {
        return iovIDCardBackUrl;
    }

    public String getIovIDCardWithFaceUrl() {
        return iovIDCardWithFaceUrl;
    }
}
