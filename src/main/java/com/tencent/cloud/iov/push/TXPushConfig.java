package com.tencent.cloud.iov.push;

/**
 * Vendor push settings. Each array is {businessId, appId or appKey, appKey or appSecret}.
 */
public interface TXPushConfig {

    int getHuaWeiBusinessId();

    String[] getXiaoMiConfig();

    int getVIVOConfig();

    String[] getOppoBusinessId();

    String[] getMeiZuBusinessId();
}
