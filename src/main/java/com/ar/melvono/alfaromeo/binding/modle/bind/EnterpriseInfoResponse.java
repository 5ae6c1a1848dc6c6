/*
 * Read-only view of enterprise certification data: the name, the ID number, the type and industry
 * codes, the license and authorization image URLs, and a nested address. Nothing in the class
 * assigns the fields, so every getter returns null until the object is filled from outside.
 */
package com.ar.melvono.alfaromeo.binding.modle.bind;

//企业认证信息返回参
public class EnterpriseInfoResponse {
    private String enterpriseName;
    private String enterpriseLicenseUrl;
    private String enterpriseAuthUrl;
    /**
     * Only the codes for type and industry come back, not the display names that the submit
     * request also sends. The names must be looked up again, for example against
     * EnterpriseTypeResponse and IndustryTypeResponse.
     */
    private String enterpriseType;
    private String enterpriseIndustryType;
    private String enterpriseIDNum;
    private EnterpriseAddressBean enterpriseAddress;

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getEnterpriseLicenseUrl() {
        return enterpriseLicenseUrl;
    }

    public String getEnterpriseAuthUrl() {
        return enterpriseAuthUrl;
    }

    public String getEnterpriseType() {
        return enterpriseType;
    }

    public String getEnterpriseIndustryType() {
        return enterpriseIndustryType;
    }

    public String getEnterpriseIDNum() {
        return enterpriseIDNum;
    }

    public EnterpriseAddressBean getEnterpriseAddress() {
        return enterpriseAddress;
    }

    /**
     * Has the same five fields as SubmitAuthEnterpriseInfoRequest.EnterpriseAddressBean but only
     * getters. The two are separate classes, so an address must be copied across one field at a
     * time.
     */
    public static class EnterpriseAddressBean {
        private String provName;
        private String provCode;
        private String cityName;
        private String cityCode;
        private String addressDetail;

        public String getProvName() {
            return provName;
        }

        public String getProvCode() {
            return provCode;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getAddressDetail() {
            return addressDetail;
        }
    }
}
