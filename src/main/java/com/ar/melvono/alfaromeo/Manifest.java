/*
 * Permission name strings for code that checks or requests them; each must stay identical to the
 * declared permission, or that check no longer matches.
 */
package com.ar.melvono.alfaromeo;

/**
 * Wrapper class for AndroidManifest.xml permission definitions.
 */
public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.ar.com.alfaromeo.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.ar.com.alfaromeo.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.ar.com.alfaromeo.permission.MIPUSH_RECEIVE";
    }
}
