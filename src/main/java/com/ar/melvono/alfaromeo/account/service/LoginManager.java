/*
 * Keeps the app's signed-in state and reacts to the signals that end it. A persisted flag, read at
 * construction and rewritten by setLogin, backs isLogin. Kernel HTTP status codes, push-service
 * events and password-change pushes are routed into onLoginStatusInvalid, handleForceOffline or
 * dialogs that lead back to the login screen. Registered LoginStatusListeners hear about
 * invalidation, logout and account switches.
 */
package com.ar.melvono.alfaromeo.account.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ar.melvono.alfaromeo.account.R;
import com.ar.melvono.alfaromeo.account.modle.login.LoginResponse;
import com.tencent.cloud.iov.kernel.HttpStatusCodeListener;
import com.tencent.cloud.iov.kernel.IovKernel;
import com.tencent.cloud.iov.kernel.util.CookieUtils;
import com.tencent.cloud.iov.push.ImUserStatusListener;
import com.tencent.cloud.iov.push.TXChangePasswrodPushListener;
import com.tencent.cloud.iov.push.TXPushManager;
import com.tencent.cloud.iov.push.TXPushStatusListener;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.DateTimeUtils;
import com.tencent.cloud.iov.util.ResourcesUtils;
import com.tencent.cloud.iov.util.ThreadUtils;
import com.tencent.cloud.iov.util.lifecycle.ActivityStackManager;
import com.tencent.cloud.iov.util.storage.TXCacheManager;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.mars.xlog.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoginManager {

    /**
     * Preference key for cached personal info; logout removes it, but clearAccountInfo does not.
     */
    public static final String PERSONAL_INFO_CACHE_KEY = "personal_info_cache_key";

    private static final String TAG = "LoginManager";
    private static volatile LoginManager sInstance;

    public static LoginManager getInstance() {
        if (sInstance == null) {
            synchronized (LoginManager.class) {
                if (sInstance == null) {
                    sInstance = new LoginManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Loaded from the login_status preference in setUpLoginState and afterwards changed through
     * setLogin, which writes memory and storage together.
     */
    private boolean mIsLoggedIn;
    /**
     * Copy-on-write, so each notify loop iterates over a snapshot and a listener may add or remove
     * listeners inside its callback.
     */
    private List<LoginStatusListener> mLoginStatusListeners;

    /**
     * True while the session-expired dialog is up; showLoginStatusInvalidDialog returns early
     * while it is set, and the dialog's buttons clear it.
     */
    private boolean mIsLoggingIn;

    private LoginManager() {
        setUpLoginState();
        mLoginStatusListeners = new CopyOnWriteArrayList<>();
    }

    /**
     * Reads the persisted flag and hooks three listener sources into this manager. Each call adds
     * new listeners rather than replacing earlier ones.
     */
    public void setUpLoginState() {
        mIsLoggedIn = TXSharedPreferencesUtils.getBoolean("login_status");
        IovKernel.addHttpStatusCodeListener(new HttpStatusCodeListener() {
            @Override
            public void onHttpStatusCode(int code) {
                // Only codes registered with StatusCodeManager count: with 401 registered, a 401
                // reply invalidates the session while a 500 is ignored.
                if (StatusCodeManager.getInstance().isInvalidCode(code)) {
                    onLoginStatusInvalid();
                }
            }
        });
        // A forced offline shows the offline dialog without touching the login flag, an expired
        // signature is handled like an invalid session, and connection errors are ignored.
        TXPushManager.getInstance().addImUserStatusListener(new ImUserStatusListener() {
            @Override
            public void onForceOffline() {
                Log.d(TAG, "handleForceOffline() called");
                handleForceOffline();
            }

            @Override
            public void onUserSigExpired() {
                onLoginStatusInvalid();
            }

            @Override
            public void onConnectionError(int code) {
                // do nothing
            }
        });

        TXPushManager.getInstance().addListener(new TXChangePasswrodPushListener() {
            @Override
            public void onReceiveCallback(int type) {
                // Only push type 1 triggers the notice, whose resource string is filled with the
                // current date and time through String.format.
                if (type == 1) {
                    String hint = ResourcesUtils.getString(R.string.change_passwrod_notice);
                    String info = String.format(hint, DateTimeUtils.getCurDateTime());
                    showChangePasswordDialog(info);
                }
            }
        });

        if (mIsLoggedIn) {
            TXPushManager.getInstance().autoLogin();
        }
    }

    public boolean isLogin() {
        return mIsLoggedIn;
    }

    /**
     * The flag is set first, and the IM credentials are stored before autoLogin is called.
     */
    public void handleLoginSuccess(LoginResponse info) {
        setLogin(true);
        saveIMLoginInfo(info);
        TXPushManager.getInstance().autoLogin();
    }

    /**
     * Same as handleLoginSuccess but without saveIMLoginInfo, so any IM login info already stored
     * is left as it is.
     */
    public void handleAutoLogin() {
        setLogin(true);
        TXPushManager.getInstance().autoLogin();
    }

    public void addLoginStatusListener(LoginStatusListener listener) {
        if (!mLoginStatusListeners.contains(listener)) {
            mLoginStatusListeners.add(listener);
        }
    }

    public void removeLoginStatusListener(LoginStatusListener listener) {
        if (mLoginStatusListeners.contains(listener)) {
            mLoginStatusListeners.remove(listener);
        }
    }

    /**
     * Only builds the timed notice and shows the dialog; the login flag stays as it is until the
     * user picks a button.
     */
    public void handleForceOffline() {
        String hint = ResourcesUtils.getString(R.string.force_offline_notice);
        String info = String.format(hint, DateTimeUtils.getCurDateTime());
        showForceOfflineDialog(info);
    }

    /**
     * The flag must be cleared before the dialog call, because showLoginStatusInvalidDialog shows
     * nothing while isLogin() is true. Listeners are notified on the calling thread.
     */
    public void onLoginStatusInvalid() {
        setLogin(false);
        for (LoginStatusListener listener : mLoginStatusListeners) {
            listener.onLoginStatusInvalid();
        }
        showLoginStatusInvalidDialog(ResourcesUtils.getString(R.string.login_state_expired));
    }

    public void updatePhoneInfo(String areaCode, String phone) {
        // Stored as area code, underscore, phone: "86" and "1234567" give "86_1234567".
        TXSharedPreferencesUtils.setValue("user_phone_info", areaCode + "_" + phone);
    }

    /**
     * The phone part of what updatePhoneInfo stored at login, or null before any login stored one.
     */
    public String getPhone() {
        String info = TXSharedPreferencesUtils.getValue("user_phone_info");
        // Takes what follows the first underscore, so "86_1234567" yields "1234567"; with no
        // underscore, indexOf returns -1 and the whole string comes back.
        return TextUtils.isEmpty(info) ? null : info.substring(info.indexOf('_') + 1);
    }

    /**
     * Compares the user id saved at the previous login with the one in the current cookies,
     * ignoring case. A first login, with nothing saved, clears nothing, while a different id
     * clears the whole cache and fires onAccountChanged. The new id is written in every case.
     */
    public void handleLoginResult() {
        String lastUserId = TXSharedPreferencesUtils.getValue("current_user_id_key");
        String newUserId = CookieUtils.getUserIdValue();
        if (!TextUtils.isEmpty(lastUserId) && !lastUserId.equalsIgnoreCase(newUserId)) {
            // account changed
            TXCacheManager.getInstance().clear();
            for (LoginStatusListener listener : mLoginStatusListeners) {
                listener.onAccountChanged();
            }
        }
        TXSharedPreferencesUtils.setValue("current_user_id_key", newUserId);
    }

    /**
     * Clears the state at once on the calling thread, then posts the listener callbacks and
     * navigation to the UI thread.
     */
    public void logout() {
        setLogin(false);
        CookieUtils.clear();
        TXSharedPreferencesUtils.remove(PERSONAL_INFO_CACHE_KEY);
        TXPushManager.getInstance().logout();

        ThreadUtils.executeOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the posted runnable: if a login set the flag before it ran,
                // no onLoggedOut is sent and the login screen is not opened.
                if (!mIsLoggedIn) {
                    for (LoginStatusListener listener : mLoginStatusListeners) {
                        listener.onLoggedOut();
                    }
                    startLoginActivity();
                }
            }
        });
    }

    /**
     * Lighter than logout: it keeps the personal-info cache, opens no screen and notifies
     * listeners on the calling thread.
     */
    public void clearAccountInfo() {
        setLogin(false);
        CookieUtils.clear();
        for (LoginStatusListener listener : mLoginStatusListeners) {
            listener.onLoggedOut();
        }
    }

    /**
     * Prefers the top activity and falls back to the application context; if neither exists, it
     * returns without navigating.
     */
    private void startLoginActivity() {
        Context context = ActivityStackManager.getInstance().getTopActivity();
        if (context == null) {
            context = AccountServices.getContext();
            if (context == null) {
                return;
            }
        }
        // The stack is cleared only after a context has been found, so a missing context leaves
        // the existing pages in place.
        ActivityStackManager.getInstance().clearStack();

        Intent in = Router.fromPath("/login");
        boolean isActivity = context instanceof Activity;
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK on
        // Android; REORDER_TO_FRONT brings an existing login activity forward instead of stacking
        // another.
        if (!isActivity) {
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(in);
    }

    /**
     * Runs on the UI thread under the class lock, so two expiry signals cannot both pass the
     * mIsLoggingIn check. The dialog shows only when the user is logged out and the top activity
     * is alive.
     */
    public void showLoginStatusInvalidDialog(final String desc) {
        ThreadUtils.executeOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (LoginManager.class) {
                    if (mIsLoggingIn) {
                        return;
                    }
                    final Activity activity = ActivityStackManager.getInstance().getTopActivity();
                    if (!mIsLoggingIn && !isLogin() && activity != null && !activity.isFinishing()) {
                        mIsLoggingIn = true;
                        CustomeDialogUtils.showDialog(activity, "错误提示", desc, "", "", "退出应用", "登录", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The left button clears the account and empties the stack without
                                // opening the login screen, and the right button opens the login
                                // screen. Both reset mIsLoggingIn.
                                if (view.getId() == R.id.tv_left) {
                                    CustomeDialogUtils.cancleDialog();
                                    mIsLoggingIn = false;
                                    clearAccountInfo();
                                    ActivityStackManager.getInstance().clearStack();
                                } else if (view.getId() == R.id.tv_right) {
                                    CustomeDialogUtils.cancleDialog();
                                    startLoginActivity();
                                    mIsLoggingIn = false;
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Has no mIsLoggingIn guard, so each call with a live top activity shows the dialog.
     */
    public void showForceOfflineDialog(final String notice) {
        ThreadUtils.executeOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (LoginManager.class) {
                    final Activity activity = ActivityStackManager.getInstance().getTopActivity();
                    if (activity != null && !activity.isFinishing()) {
                        CustomeDialogUtils.showDialog(activity, "下线通知", notice, "", "", "退出", "重新登录", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (view.getId() == R.id.tv_left) {
                                    CustomeDialogUtils.cancleDialog();
                                    clearAccountInfo();
                                    startLoginActivity();
                                } else if (view.getId() == R.id.tv_right) {
                                    CustomeDialogUtils.cancleDialog();
                                    // The one-shot listener is set before autoLogin so the result
                                    // is not missed. It shows a toast for the result, then removes
                                    // itself.
                                    TXPushManager.getInstance().setReLoginListener(new TXPushStatusListener() {
                                        @Override
                                        public void onConnectCallback(int code, String desc) {
                                            if (code == 0) {
                                                CustomeDialogUtils.showToast(activity, "登录成功");
                                            } else {
                                                CustomeDialogUtils.showToast(activity, "登录失败");
                                            }
                                            TXPushManager.getInstance().setReLoginListener(null);
                                        }
                                    });
                                    TXPushManager.getInstance().autoLogin();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * The left label is empty; the right action opens the login screen without clearing the
     * account info and resets mIsLoggingIn.
     */
    public void showChangePasswordDialog(final String notice) {
        ThreadUtils.executeOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (LoginManager.class) {
                    final Activity activity = ActivityStackManager.getInstance().getTopActivity();
                    if (activity != null && !activity.isFinishing()) {
                        CustomeDialogUtils.showDialog(activity, "下线通知", notice, "", "", "", "我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (view.getId() == R.id.tv_left) {
                                    CustomeDialogUtils.cancleDialog();
                                } else if (view.getId() == R.id.tv_right) {
                                    CustomeDialogUtils.cancleDialog();
                                    startLoginActivity();
                                    mIsLoggingIn = false;
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Writes the flag to memory and to the login_status preference so the next start reads it
     * back; setting false also logs the push service out.
     */
    private void setLogin(boolean login) {
        Log.d(TAG, "setLogin() called with: login = [" + login + "]");
        mIsLoggedIn = login;
        TXSharedPreferencesUtils.setBoolean("login_status", login);
        if (!login) {
            TXPushManager.getInstance().logout();
        }
    }

    /**
     * A null response stores nothing. Otherwise the identifier is saved on its own and again in
     * one map with the signature, app id and account type as strings.
     */
    private void saveIMLoginInfo(LoginResponse info) {
        if (info == null) {
            return;
        }

        TXSharedPreferencesUtils.setValue("user_identifier", info.getIdentifier());

        Map<String, String> loginInfo = new HashMap<>(4);
        loginInfo.put("lite_im_identifier", info.getIdentifier());
        loginInfo.put("lite_im_user_sig", info.getUserSig());
        loginInfo.put("lite_im_app_id", String.valueOf(info.getAppId()));
        loginInfo.put("accType", String.valueOf(info.getAccType()));
        TXSharedPreferencesUtils.setMap("lite_im_login_info", loginInfo);
    }
}
