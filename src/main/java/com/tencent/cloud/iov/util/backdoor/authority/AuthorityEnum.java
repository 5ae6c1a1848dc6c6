/*
 * Enumerates four server environments, each holding a public final scheme, host and display label
 * fixed at construction; two constants share one label but differ in host.
 */
package com.tencent.cloud.iov.util.backdoor.authority;

public enum AuthorityEnum {
    DEV("https", "dev.api.example", "正式环境"),
    TEST("https", "test.api.example", "测试环境"),
    PRE_RELEASE("https", "pre.api.example", "预发布环境"),
    PRE_RELEASE_V2("https", "pre-v2.api.example", "预发布环境");

    public final String scheme;
    public final String host;
    public final String name;

    AuthorityEnum(String scheme, String host, String name) {
        this.scheme = scheme;
        this.host = host;
        this.name = name;
    }

}
