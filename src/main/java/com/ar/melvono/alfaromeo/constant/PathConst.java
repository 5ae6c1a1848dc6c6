/*
 * Router path strings for the main, login and guide screens.
 */
package com.ar.melvono.alfaromeo.constant;

/**
 * 路径常量
 */
public interface PathConst {

    String HOME_MAIN = "/main";

    String LOGIN = "/login";

    String GUIDE = "/guide";
}
