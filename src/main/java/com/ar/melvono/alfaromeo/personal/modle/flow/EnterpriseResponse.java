/*
 * Carries one read-only enterpriseName string; nothing in this class assigns it.
 */
package com.ar.melvono.alfaromeo.personal.modle.flow;

//企业资料返回参
public class EnterpriseResponse {

    private String enterpriseName;

    public String getEnterpriseName() {
        return enterpriseName;
    }
}
