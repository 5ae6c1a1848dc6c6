/*
 * Write-only enterprise form: every field, nested address included, has a setter and no getter. It
 * is filled one field at a time and then handed on whole, and neither it nor its nested class is
 * Serializable, unlike BindCarRequest.
 */
package com.ar.melvono.alfaromeo.binding.modle.bind;

//提交企业认证信息请求参
public class SubmitAuthEnterpriseInfoRequest {
    private String enterpriseName;
    private String enterpriseType;
    /**
     * Type and industry are each sent twice, as a code and as a display name; both halves of each
     * pair come from one list entry, such as an EnterpriseTypeResponse code and its name.
     */
    private String enterpriseTypeName;
    private String enterpriseIndustryType;
    private String enterpriseIndustryTypeName;
    private String enterpriseIDNum;
    /**
     * Stays null until setEnterpriseAddress is called.
     */
    private EnterpriseAddressBean enterpriseAddress;

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setEnterpriseType(String enterpriseType) {
        this.enterpriseType = enterpriseType;
    }

    public void setEnterpriseTypeName(String enterpriseTypeName) {
        this.enterpriseTypeName = enterpriseTypeName;
    }

    public void setEnterpriseIndustryType(String enterpriseIndustryType) {
        this.enterpriseIndustryType = enterpriseIndustryType;
    }

    public void setEnterpriseIndustryTypeName(String enterpriseIndustryTypeName) {
        this.enterpriseIndustryTypeName = enterpriseIndustryTypeName;
    }

    public void setEnterpriseIDNum(String enterpriseIDNum) {
        this.enterpriseIDNum = enterpriseIDNum;
    }

    public void setEnterpriseAddress(EnterpriseAddressBean enterpriseAddress) {
        this.enterpriseAddress = enterpriseAddress;
    }

    /**
     * Field names match EnterpriseInfoResponse.EnterpriseAddressBean, but it is a separate class
     * with setters only, so values are copied across by hand.
     */
    public static class EnterpriseAddressBean {
        private String provName;
        private String provCode;
        private String cityName;
        private String cityCode;
        private String addressDetail;

        public void setProvName(String provName) {
            this.provName = provName;
        }

        public void setProvCode(String provCode) {
            this.provCode = provCode;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }
    }
}
