/*
 * Holds two app-wide constants: a numeric company id and a string key.
 */
package com.ar.melvono.alfaromeo.constant;

/**
 * 通用常量
 */
public interface CommonConst {

    int COMPANY_ID = 2;

    String KEY_USER_GUIDE = "key_user_guide";
}
