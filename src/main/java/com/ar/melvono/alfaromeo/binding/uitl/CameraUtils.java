package com.ar.melvono.alfaromeo.binding.uitl;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import java.util.List;

//相机预览方向与尺寸
public class CameraUtils {

    /**
     * Turns the preview to match the screen rotation and the camera's mounting.
     */
    public static void setCameraDisplayOrientation(Context context, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int degrees = 0;
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    /**
     * The smallest size at least minHeight high; the highest size when none is.
     */
    public static Camera.Size getPropSizeForHeight(List<Camera.Size> sizes, int minHeight) {
        Camera.Size best = null;
        Camera.Size highest = null;
        for (Camera.Size size : sizes) {
            if (size.height >= minHeight && (best == null || size.height < best.height)) {
                best = size;
            }
            if (highest == null || size.height > highest.height) {
                highest = size;
            }
        }
        return best != null ? best : highest;
    }
}
