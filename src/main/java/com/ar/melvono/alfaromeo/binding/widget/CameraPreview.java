/*
 * Manages a SurfaceView that owns one Camera, opened with the no-argument Camera.open(), and shows
 * its preview. The constructor opens the camera and registers for surface callbacks. Creating the
 * surface starts the preview, a size change stops and restarts it, and destroying it releases the
 * camera, which later calls reopen on demand. startPreview sets focus, preview and picture sizes
 * and orientation, then posts the attach-and-start step to the view's message queue. takePhoto,
 * focus and getPictureSize do nothing or return null while no camera is held.
 */
package com.ar.melvono.alfaromeo.binding.widget;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.ar.melvono.alfaromeo.binding.uitl.CameraUtils;
import com.tencent.mars.xlog.Log;

import java.io.IOException;
import java.util.List;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static String TAG = CameraPreview.class.getCanonicalName();
    /**
     * Only passed to the orientation helper; the camera itself is opened without an id.
     */
    private static final int CAMERA_ID = 0;
    private SurfaceHolder mHolder;

    private Camera mCamera;
    private Context mContext;
    /**
     * Target height for choosing the picture size; the preview size uses the literal 1080.
     */
    private static final int MIN_HEIGHT = 1080;

    public CameraPreview(Context context) {
        super(context);
        this.mContext = context;
        mCamera = getCameraInstance();
        mHolder = getHolder();
        mHolder.addCallback(this);
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * A safe way to get an instance of the Camera object.
     */
    private static Camera getCameraInstance() {
        // Returns null instead of throwing when the camera cannot be opened, and callers check for
        // null before use.
        Camera c = null;
        try {
            c = Camera.open();
        } catch (Exception e) {
            Log.e(TAG, "Camera is not available (in use or does not exist)", e);
        }
        return c;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mHolder.getSurface() == null) {
            return;
        }
        // Reopens a camera released by an earlier surfaceDestroyed.
        if (mCamera == null) {
            mCamera = getCameraInstance();
        }
        // Stops any running preview before reconfiguring; an exception here, including when no
        // preview is running, is ignored.
        try {
            mCamera.stopPreview();
        } catch (Exception e) {
            // ignore: tried to stop a non-existent preview
        }

        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }


    public void focus() {
        if (mCamera != null) {
            mCamera.autoFocus(null);
        }
    }

    public void startPreview() {
        if (mCamera == null) {
            mCamera = getCameraInstance();
        }
        if (mCamera == null) {
            Log.e(TAG, "Camera is not available (in use or does not exist)");
            return;
        }
        initCamera();
        CameraUtils.setCameraDisplayOrientation(mContext, CAMERA_ID, mCamera);
        // Posted so the display is attached after the current surface callback returns; the null
        // check covers a release that runs before the posted task.
        post(new Runnable() {
            @Override
            public void run() {
                if (mCamera == null) {
                    return;
                }
                try {
                    mCamera.setPreviewDisplay(mHolder);
                    mCamera.startPreview();
                } catch (IOException e) {
                    Log.e(TAG, "Error starting camera preview!", e);
                }
            }
        });
    }

    public void takePhoto(Camera.PictureCallback callback) {
        if (mCamera != null) {
            mCamera.takePicture(null, null, callback);
        }
    }

    public Point getPictureSize() {
        if (mCamera == null) return null;
        Camera.Size size = mCamera.getParameters().getPictureSize();
        return new Point(size.width, size.height);
    }

    public void release() {
        if (mCamera != null) {
            // Clears the preview callback and stops the preview before release; setting the field
            // to null lets later calls reopen the camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void initCamera() {

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        Camera.Parameters parameters = mCamera.getParameters(); // 获取各项参数
        List<String> focusList = parameters.getSupportedFocusModes();
        // Uses continuous-picture focus when the camera lists it, and auto focus otherwise.
        if (focusList != null && focusList.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        Camera.Size size = CameraUtils.getPropSizeForHeight(parameters.getSupportedPreviewSizes(), 1080); // 选择合适的预览尺寸
        parameters.setPreviewSize(size.width, size.height); //设置预览长宽
        Camera.Size pictureSize = CameraUtils.getPropSizeForHeight(parameters.getSupportedPictureSizes(), MIN_HEIGHT);
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        parameters.setJpegQuality(100); // 设置照片质量
        mCamera.setDisplayOrientation(90);
        // Changes to the Parameters copy take effect only here.
        mCamera.setParameters(parameters);

    }

}
