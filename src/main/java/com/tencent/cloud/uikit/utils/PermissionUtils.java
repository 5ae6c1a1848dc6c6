/*
 * Checks and requests the camera permission through EasyPermissions, and tells whether an activity
 * result comes back from the settings screen that AppSettingsDialog opens.
 */
package com.tencent.cloud.uikit.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 运行时权限
 */
public class PermissionUtils {

    /**
     * The request code EasyPermissions hands back to the activity's permission result callback for
     * the camera request.
     */
    private static final int REQUEST_CODE_CAMERA = 0x101;

    public static boolean hasCameraPermissions(Context context) {
        return EasyPermissions.hasPermissions(context, Manifest.permission.CAMERA);
    }

    public static void requestCameraPermissions(Activity activity) {
        EasyPermissions.requestPermissions(activity, "拍照需要使用相机权限", REQUEST_CODE_CAMERA,
                Manifest.permission.CAMERA);
    }

    /**
     * 是否为从系统设置页（AppSettingsDialog）返回
     */
    public static boolean isSettingsPermissionRequest(int requestCode) {
        return requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE;
    }
}
