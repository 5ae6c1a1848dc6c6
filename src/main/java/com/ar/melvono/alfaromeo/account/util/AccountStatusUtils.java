/*
 * Maps numeric request status codes to user-facing message strings and shows a toast for a code,
 * falling back to a default message when the code has no entry or its entry is empty. The three
 * showToast overloads form a chain: the code-only form supplies a default string resource, the
 * resource form resolves that resource to text, and the string form does the lookup and display.
 */
package com.ar.melvono.alfaromeo.account.util;

import android.app.Activity;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.ar.melvono.alfaromeo.account.R;
import com.tencent.cloud.iov.util.ResourcesUtils;
import com.tencent.cloud.uikit.utils.DialogUtils;

import java.util.HashMap;
import java.util.Map;

public class AccountStatusUtils {
    /**
     * Filled once in the static initializer; several codes map to an empty string, which showToast
     * treats the same as an absent code.
     */
    private static Map<Integer, String> statusMap = new HashMap<>();

    static {
        statusMap.put(11002, "");
        statusMap.put(11004, "没有权限");
        statusMap.put(11005, "");
        statusMap.put(11007, "图片识别失败");
        statusMap.put(11008, "");
        statusMap.put(11010, "需要验证");
        statusMap.put(11023, "车辆已绑定");
        statusMap.put(11024, "无效的身份证信息");
        statusMap.put(12000, "");
        statusMap.put(12001, "");
        statusMap.put(12002, "短信重发过于频繁");
        statusMap.put(12003, "短信验证码错误");
        statusMap.put(12004, "短信验证码失败次数过多，需要重新发起流程");
        statusMap.put(12005, "流程错误，需要重新发起流程");
        statusMap.put(12006, "账号已注册");
        statusMap.put(12007, "");
        statusMap.put(12008, "");
        statusMap.put(12010, "发短信失败");
        statusMap.put(12011, "验证码答案验证失败");
        statusMap.put(12012, "用户名或密码错误");
        statusMap.put(12016, "无效的参数");
        statusMap.put(12018, "登录态无效");
        statusMap.put(12021, "url无效");
        statusMap.put(12022, "资料错误");
        statusMap.put(12023, "身份证信息无效");

        statusMap.put(11027, "");
    }

    public static String getStatusMessage(int code) {
        // Returns null for any code not in the map, since the int is boxed and looked up by value.
        return statusMap.get(code);
    }

    public static void showToast(Activity activity, int code) {
        showToast(activity, code, R.string.common_request_failed);
    }

    public static void showToast(Activity activity, int code, @StringRes int defaultText) {
        showToast(activity, code, ResourcesUtils.getString(defaultText));
    }

    public static void showToast(Activity activity, int code, String defaultMessage) {
        // A null activity makes the call a no-op, so no toast is shown at all.
        if (activity == null) {
            return;
        }
        String message = getStatusMessage(code);
        // isEmpty covers both a null result (unknown code) and an empty entry; for example 12003
        // shows its mapped text, while 11002 or 99999 shows defaultMessage.
        if (!TextUtils.isEmpty(message)) {
            DialogUtils.showToast(activity, message);
        } else {
            DialogUtils.showToast(activity, defaultMessage);
        }
    }

}
