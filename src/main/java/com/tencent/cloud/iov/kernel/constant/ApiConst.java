package com.tencent.cloud.iov.kernel.constant;

import com.tencent.cloud.iov.util.GetHostUtils;
import com.tencent.cloud.iov.util.backdoor.authority.AuthorityEnum;

public class ApiConst {

    /**
     * 获取服务器地址
     */
    public static String getHost() {
        return getAuthority().host;
    }

    /**
     * 获取服务器Url
     */
    public static String getBaseUrl() {
        return getAuthority().scheme + "://" + getAuthority().host;
    }

    //private

    private static AuthorityEnum getAuthority() {
        return GetHostUtils.getApiHost();
    }

}
