/*
 * Per-vendor push settings: each vendor has a business id, and every vendor except Huawei also has
 * an app id and an app key.
 */
package com.ar.melvono.alfaromeo.constant;

/**
 * 推送相关常量
 */
public interface PushConst {

    int XIAOMI_BUSINESS_ID = 4311;
    String XIAOMI_APP_ID = "YOUR_PUSH_APP_ID";
    String XIAOMI_APP_KEY = "YOUR_PUSH_APP_KEY";

    int MEIZU_BUSINESS_ID = 4311;
    String MEIZU_APP_ID = "YOUR_PUSH_APP_ID";
    String MEIZU_APP_KEY = "YOUR_PUSH_APP_KEY";

    int VIVO_BUSINESS_ID = 4311;
    String VIVO_APP_ID = "YOUR_PUSH_APP_ID";
    String VIVO_APP_KEY = "YOUR_PUSH_APP_KEY";

    /**
     * Huawei has only a business id here, and its value differs from the other vendors.
     */
    int HUAWEI_BUSINESS_ID = 3755;

    int OPPO_BUSINESS_ID = 4311;
    String OPPO_APP_ID = "YOUR_OPPO_APP_ID";
    String OPPO_APP_KEY = "YOUR_OPPO_APP_KEY";

}
