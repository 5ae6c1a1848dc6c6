/*
 * Holds HTTP header constants. CONTENT_TYPE_JSON and ADD_COOKIE are complete "Name: value" header
 * lines, while the *_KEY constants hold only the header name.
 */
package com.tencent.cloud.iov.kernel.constant;

/**
 * Http header
 */
public interface HttpHeaderConst {

    /**
     * CompanyID
     */
    String COMPANY_ID_KEY = "CompanyID";

    /**
     * Content type(json)
     */
    String CONTENT_TYPE_JSON = "Content-Type: application/json;charset=UTF-8";

    /**
     * Cookie
     */
    String COOKIE_KEY = "Cookie";
    String SET_COOKIE_KEY = "Set-Cookie";

    /**
     * 自定义Cookie
     */
    String ADD_COOKIE_KEY = "Add-Cookie";
    String ADD_COOKIE = "Add-Cookie: true";
}
