/*
 * Holds only status as a plain String, so checks need exact string equality.
 */
package com.ar.melvono.alfaromeo.binding.modle.bind;

//激活结果返回参 SUCCESS / ERROR / 其他为处理中
public class GetCarActivateResultResponse {
    private String status;

    public String getStatus() {
        return status;
    }
}
