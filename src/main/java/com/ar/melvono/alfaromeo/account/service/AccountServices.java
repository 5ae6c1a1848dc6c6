package com.ar.melvono.alfaromeo.account.service;

import android.app.Application;
import android.content.Context;

import java.net.HttpURLConnection;

/**
 * Static holder for the application Context.
 */
public final class AccountServices {

    private static final String TAG = "AccountServices";
    private static Context sContext;

    /**
     * The application context is kept, so no Activity is retained. Until this runs, getContext
     * returns null, and startLoginActivity then does nothing.
     */
    public static void init(Application application) {
        sContext = application.getApplicationContext();
        // The car cloud answers a request on an expired session with HTTP 401, which the kernel
        // reports to LoginManager's status listener.
        StatusCodeManager.getInstance().addInvalidCode(HttpURLConnection.HTTP_UNAUTHORIZED);
        // Creating the session manager at start registers its listeners on every launch.
        LoginManager.getInstance();
    }

    public static Context getContext() {
        return sContext;
    }
}
