/*
 * Checks that the photo screen builds its camera preview only once the camera permission is held.
 * The test declares a camera feature and one back-facing camera, then builds the routed screen
 * without the permission and sees an empty camera container. It grants the permission and runs a
 * pause and resume. After that the container holds exactly one CameraPreview and the crop overlay
 * is visible.
 */
package com.ar.melvono.alfaromeo.binding;

import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.path;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;

import com.ar.melvono.alfaromeo.binding.widget.CameraPreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class TakePhotoJobTest {

    /** The camera permission asked for on opening builds the preview once it is granted. */
    @Test
    public void previewStartsOnceCameraPermissionIsGranted() throws ClassNotFoundException {
        signIn();
        // The feature flag and camera info are set before the screen is built, so the screen finds
        // a device with a camera at index 0.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);

        android.content.Intent intent = path("/bind/auth/photo");
        @SuppressWarnings("unchecked")
        Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        Activity photo = controller.get();
        ViewGroup container = (ViewGroup) photo.findViewById(R.id.fl_camera_container);
        // No preview yet: setup ran without the camera permission.
        assertEquals(0, container.getChildCount());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Granting in Robolectric changes state without any callback; the pause and resume give
        // the screen a fresh resume, after which the preview is expected.
        controller.pause().resume();

        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof CameraPreview);
        assertEquals(View.VISIBLE, photo.findViewById(R.id.iv_camera_crop).getVisibility());
    }
}
