/*
 * Groups under Path the route strings for the pin setup, vehicle environment, authentication,
 * plate, nickname, step, vehicle detail, vehicle list and activation screens, so that navigation
 * code shares one spelling per screen.
 */
package com.ar.melvono.alfaromeo.binding.constant;

public interface BindingActivityConst {
    interface Path {
        String SETTING_PIN = "/setting/pin";
        String STRING_PIN_AGAIN = "/setting/pin/again";
        String VEHICLE_ENVIRONMENT_INIT = "/vehicle/nvironment/init";

        String BIND_AUTH_CHOICE = "/bind/auth/choice";
        String BIND_AUTH_CHOICE_PERSONAL = "/bind/auth/choice/personal";
        String BIND_AUTH_PHOTO_EXAMPLE = "/bind/auth/photo/example";
        String BIND_AUTH_PHOTO = "/bind/auth/photo";
        String BIND_AUTH_COMMIT = "/bind/auth/commit";
        String BIND_AUTH_ENTERPRISE = "/bind/auth/enterprise";
        String BIND_AUTH_CERTIFICATES_COMMIT = "/bind/auth/certificates/commit";
        String BIND_AUTH = "/bind/auth";
        String BIND_PLATE = "/bind/plate";
        String BIND_NICKNAME = "/bind/nickname";
        String BIND_STEP = "/bind/step";
        String VEHICLE_DETAIL = "/vehicle/detail";
        String VEHICLE_LIST = "/vehicle/list";
        String VEHICLE_ACTIVE = "/vehicle/active";
    }

    /**
     * Declares no constants; it is an empty nested interface.
     */
    interface Value {
    }
}
