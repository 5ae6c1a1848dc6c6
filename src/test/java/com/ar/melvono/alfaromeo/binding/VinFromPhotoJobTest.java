/*
 * Checks that picking an album image for the VIN camera button fills the VIN field. A signed-in
 * user opens /bind/auth and picks an image built from a label and a fresh VIN. The test then waits
 * for that same VIN to appear in et_vin.
 */
package com.ar.melvono.alfaromeo.binding;

import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.newVin;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.open;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.pickFromAlbum;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.signIn;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.waitText;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes Robolectric draw bitmaps with real pixels, so the picked image
 * carries the drawn text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VinFromPhotoJobTest {

    @Test
    public void vinIsReadFromAPhoto() {
        signIn();
        String vin = newVin();
        Activity form = open("/bind/auth");
        pickFromAlbum(form, R.id.iv_auth_camera, "车辆识别代码 " + vin);

        waitText(form, R.id.et_vin, vin);
    }
}
