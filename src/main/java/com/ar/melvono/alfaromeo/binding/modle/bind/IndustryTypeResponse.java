/*
 * One entry of the industry list: a code and a display name, read-only.
 */
package com.ar.melvono.alfaromeo.binding.modle.bind;

//行业类型返回参
public class IndustryTypeResponse {
    private String industryCode;
    private String industryName;

    public String getIndustryCode() {
        return industryCode;
    }

    public String getIndustryName() {
        return industryName;
    }
}
