/*
 * One entry of the enterprise type list: a code and a display name, both read-only.
 */
package com.ar.melvono.alfaromeo.binding.modle.bind;

//企业类型返回参
public class EnterpriseTypeResponse {
    private String enterpriseCode;
    private String enterpriseName;

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }
}
