/*
 * Defines the "from" extra key and the integer codes that go with it, one per origin screen, with
 * 0 as unknown.
 */
package com.ar.melvono.alfaromeo.binding.constant;

public interface BindIntentConst {
    String FROM = "from";

    int UNKNOWN = 0;
    int ENTERPRISE_AUTHENTICATION = 1;

    int PERSONAL_AUTHENTICATION = 2;
    int VEHICLE_STATUS = 3;
    int HOME = 4;
    int ACCOUNT = 5;
    int VEHICLE_ACTIVE = 6;
    int VEHICLE_LIST = 7;
}
