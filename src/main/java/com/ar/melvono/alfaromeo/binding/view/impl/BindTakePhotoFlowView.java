/*
 * Shows a live camera preview with a crop frame, takes a picture when the button is tapped, and
 * returns the path of the cropped, rotated JPEG to the calling activity as its result. initView
 * wires the views and either builds the CameraPreview or asks for camera permission. onResume then
 * starts the preview, building it first if permission was granted in the meantime. The picture
 * callback hands the raw bytes to a background TakePhotoPostTask, which crops by the frame's
 * position relative to the preview and saves the file into the external cache directory. Back on
 * the main thread it sets RESULT_OK with a "filePath" extra and finishes; failures restart the
 * preview and show a retry toast.
 */
package com.ar.melvono.alfaromeo.binding.view.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.R;
import com.ar.melvono.alfaromeo.binding.service.BindingBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.binding.widget.CameraPreview;
import com.tencent.cloud.iov.flow.presenter.IPresenter;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.iov.util.FileUtils;
import com.tencent.cloud.uikit.utils.DialogUtils;
import com.tencent.cloud.uikit.utils.PermissionUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;
import com.tencent.mars.xlog.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照界面
 */
public class BindTakePhotoFlowView extends BindingBaseLoadingFlowView implements View.OnClickListener {
    private static final String TAG = BindTakePhotoFlowView.class.getSimpleName();
    private LinearLayout mCameraFL;

    private CameraPreview mCameraPreview;
    /**
     * Holds the latest save task so a newer picture or onDestroy can cancel it; a cancelled
     * AsyncTask never reaches onPostExecute.
     */
    private AsyncTask<byte[], Void, String> mTakePhotoPostTask;
    private OnCameraListener mCameraListener;

    /**
     * The positions of this container and the crop view, relative to the preview, define the crop
     * region used in TakePhotoPostTask.
     */
    private RelativeLayout mContainerRL;

    private View mCropV;
    private TextView mExampleTV;
    private ImageView mPictureIV;

    public interface OnCameraListener {
        void onTakePictureCallback(String filePath);
    }

    public BindTakePhotoFlowView(Activity activity) {
        super(activity);
    }

    public BindTakePhotoFlowView(Activity activity, IContentViewContainer parent) {
        super(activity, parent);
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initView();
    }

    private void initView() {
        setContentView(R.layout.bind_take_photo_activity);

        final Activity activity = getActivity();
        SystemUiUtils.showActionBar(activity, "拍照")
                .setHomeAsUpListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                });

        mCameraFL = (LinearLayout) activity.findViewById(R.id.fl_camera_container);
        mCropV = activity.findViewById(R.id.iv_camera_crop);
        mContainerRL = activity.findViewById(R.id.rl_camera_container);
        mExampleTV = activity.findViewById(R.id.tv_example);
        mPictureIV = activity.findViewById(R.id.btn_picture);

        SpannableString example = new SpannableString(mExampleTV.getText());
        // Underlines from the tenth character to the end of the text; setSpan throws if the
        // layout's text is shorter than nine characters.
        example.setSpan(new UnderlineSpan(), 9, mExampleTV.getText().length(), 0);
        mExampleTV.setText(example);

        mExampleTV.setOnClickListener(this);
        mPictureIV.setOnClickListener(this);

        initCameraView();
    }

    private void initCameraView() {
        // Without a camera there is nothing to show, so the screen closes at once and the preview
        // stays null.
        if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            DialogUtils.showToast(getActivity(), "设备没有相机");
            getActivity().finish();

            return;
        }

        // The preview is created here when permission is already granted. Otherwise it is asked
        // for, and startPreview builds the preview once it is granted.
        if (!PermissionUtils.hasCameraPermissions(getContext())) {
            PermissionUtils.requestCameraPermissions(getActivity());
        } else {
            mCameraPreview = new CameraPreview(getContext());
            mCameraFL.addView(mCameraPreview);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        startPreview();
    }

    private void startPreview() {
        // Builds the preview once the camera permission asked for in initCameraView is granted.
        if (mCameraPreview == null && PermissionUtils.hasCameraPermissions(getContext())) {
            mCameraPreview = new CameraPreview(getContext());
            mCameraFL.addView(mCameraPreview);
        }
        // Runs on every resume; the crop frame only appears once a preview exists, so without
        // permission neither is shown.
        if (mCameraPreview != null) {
            mCameraPreview.startPreview();

            mCropV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // cancel(true) interrupts a running save and suppresses onPostExecute, so no result is set
        // and nothing is finished after destruction.
        if (mTakePhotoPostTask != null) {
            mTakePhotoPostTask.cancel(true);
            mTakePhotoPostTask = null;
        }

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_example) {
            exampleIntent();
        } else if (id == R.id.btn_picture) {
            takePhoto();
        }
    }

    private void exampleIntent() {
        Intent intent = Router.fromPath("/bind/auth/photo/example");
        ActivityUtils.startActivity(getActivity(), intent);
    }

    private void takePhoto() {
        // A null preview means permission was never granted, so a tap only reports failure.
        if (mCameraPreview == null) {
            handleTakePhotoFailed();
        } else {
            mCameraPreview.takePhoto(new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    // cancel(false) lets an earlier save keep running but drops its result, so
                    // only the newest picture reaches onPostExecute.
                    if (mTakePhotoPostTask != null) {
                        mTakePhotoPostTask.cancel(false);
                    }

                    mTakePhotoPostTask = new TakePhotoPostTask().execute(data);
                }
            });
        }
    }

    /**
     * With android.hardware.Camera the preview stops after takePicture, so it is restarted here to
     * let the user shoot again.
     */
    private void handleTakePhotoFailed() {
        if (mCameraPreview != null) {
            mCameraPreview.startPreview();
        }

        DialogUtils.showToast(getActivity(), "拍照失败，请重试");
    }

    /**
     * The caller reads the saved path from the "filePath" extra; finishing right after hands
     * control back to it.
     */
    private void resultPicturePath(String path) {
        Intent data = new Intent();
        data.putExtra("filePath", path);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    private void setPictureBtnClickable(boolean clickable) {
    }

    @SuppressLint("WrongThread")
    private class TakePhotoPostTask extends AsyncTask<byte[], Void, String> {
        @Override
        protected String doInBackground(byte[]... params) {
            String filePath;

            BufferedOutputStream bos = null;
            FileOutputStream osw = null;

            try {
                byte[] data = params[0];
                Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
                // 图片原始宽、高
                int w = bm.getWidth();
                int h = bm.getHeight();

                Matrix matrix = new Matrix();
                // The 90-degree turn is applied by createBitmap after cropping, so the crop
                // rectangle is in raw landscape coordinates and the output comes out portrait.
                matrix.postRotate(90);
                // 预览为竖屏、原图为横向，按裁剪框相对预览的比例换算到原图坐标
                float left = (float) (mContainerRL.getTop() - mCameraPreview.getTop()) / mCameraPreview.getHeight();
                float top = (float) mCropV.getLeft() / mCameraPreview.getWidth();
                float right = (float) mContainerRL.getBottom() / mCameraPreview.getHeight();
                float bottom = (float) mCropV.getRight() / mCameraPreview.getWidth();
                bm = Bitmap.createBitmap(bm, (int) (left * w), (int) (top * h),
                        (int) ((right - left) * w), (int) ((bottom - top) * h), matrix, true);

                String fileName = System.currentTimeMillis() + ".jpg";

                File file = new File(getActivity().getExternalCacheDir(), fileName);
                osw = new FileOutputStream(file);
                bos = new BufferedOutputStream(osw);
                //将bitmap图片写进输出流
                bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                // Flushes the buffered JPEG bytes so the file is complete before its path is
                // returned.
                bos.flush();

                filePath = file.getAbsolutePath();
            } catch (FileNotFoundException e) {
                Log.e(TAG, "save picture failed", e);

                return null;
            } catch (IOException e) {
                Log.e(TAG, "handle picture failed", e);

                return null;
            } finally {
                // Runs on success and failure alike; the buffered stream is closed first so it
                // flushes into the file stream beneath it.
                FileUtils.close(bos);
                FileUtils.close(osw);
            }

            return filePath;
        }

        @Override
        protected void onPostExecute(String path) {
            // A null or empty path means the save failed. On success the camera is released
            // because the activity is already finishing.
            if (!TextUtils.isEmpty(path)) {
                resultPicturePath(path);

                mCameraPreview.release();

                mCropV.setVisibility(View.INVISIBLE);
            } else {
                handleTakePhotoFailed();
            }
        }
    }
}
