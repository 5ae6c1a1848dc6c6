/*
 * Drives the enterprise branch of car authentication from the choice screen to the personal
 * certificates screen, under Robolectric and against the CarCloud server state. The test signs in,
 * grants permissions, registers a fresh car and stores its VIN in preferences. It then follows the
 * choice screen into the enterprise form and fills every text field and wheel picker. It uploads
 * two pictures through the upload helper and taps next. The checks cover the started screen, its
 * "from" extra and the enterprise fields recorded on the server-side user.
 */
package com.ar.melvono.alfaromeo.binding;

import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.className;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.click;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.confirmWheel;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.newVin;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.open;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.pickFromAlbum;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.signIn;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.started;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.submitCar;
import static com.ar.melvono.alfaromeo.binding.BindingTestSupport.waitText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.activity.BindEnterpriseCertificatesActivity;
import com.ar.melvono.alfaromeo.binding.activity.BindPersonalCertificatesActivity;
import com.ar.melvono.alfaromeo.testing.CarCloud;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.Callable;

import carcloud.CloudState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnterpriseAuthJobTest {

    @Test
    public void enterpriseAuthenticationSubmits() {
        CloudState.User user = signIn();
        // Camera and storage are granted before any screen opens, so the album picks later in the
        // test run with both permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String vin = newVin();
        submitCar(vin);
        // The choice screen is expected to show this VIN (see the wait below), so the preference
        // must be written before the screen is opened.
        TXSharedPreferencesUtils.setValue("BindCarVin", vin);

        Activity choice = open("/bind/auth/choice");
        waitText(choice, R.id.tv_vin, vin);
        click(choice, R.id.tv_enterprise);
        // started returns the intent the choice screen launched; the class check proves the
        // enterprise button led to the enterprise form and not elsewhere.
        Intent intent = started(choice);
        assertEquals(BindEnterpriseCertificatesActivity.class.getName(), className(intent));

        Activity form = open(intent);
        ((EditText) form.findViewById(R.id.etName)).setText("某某科技有限公司");
        click(form, R.id.tvArea);
        // confirmWheel finds the dialog by its fragment tag, confirms the wheel's current choice
        // and takes the TextView that should then hold the picked value.
        confirmWheel(form, "BindCarAreaSelectDialog", (TextView) form.findViewById(R.id.tvArea));
        ((EditText) form.findViewById(R.id.etSite)).setText("科技路1号");
        click(form, R.id.tvEnterpriseType);
        // Both type pickers share the "AloneSelectDialog" tag; each is opened by its own click
        // just before, so the tag finds the dialog that click showed.
        confirmWheel(form, "AloneSelectDialog", (TextView) form.findViewById(R.id.tvEnterpriseType));
        click(form, R.id.tvIndustryType);
        confirmWheel(form, "AloneSelectDialog", (TextView) form.findViewById(R.id.tvIndustryType));
        ((EditText) form.findViewById(R.id.etID)).setText("91110108MA01ABCD2X");
        upload(form, R.id.llLicense, R.id.ivLicense, "营业执照");
        upload(form, R.id.llAuthorization, R.id.ivAuthorization, "授权书");
        click(form, R.id.tvNext);

        Intent next = started(form);
        assertEquals(BindPersonalCertificatesActivity.class.getName(), className(next));
        // getIntExtra falls back to 0 when the extra is absent, so a missing "from" fails this
        // check just as a wrong value would.
        assertEquals(1, next.getIntExtra("from", 0));
        // The user's enterprise map is read while holding the server state's monitor, as the other
        // tests here do whenever they touch that state.
        synchronized (CarCloud.server().state) {
            assertEquals("某某科技有限公司", user.enterprise.get("enterpriseName"));
            assertEquals("91110108MA01ABCD2X", user.enterprise.get("enterpriseIDNum"));
        }
    }

    /** Uploads a picture into the slot and waits until the slot shows it. */
    private static void upload(Activity form, int slot, int image, String content) {
        // The slot's drawable is captured before the pick so the wait below has something to
        // compare against.
        final ImageView view = (ImageView) form.findViewById(image);
        final Drawable placeholder = view.getDrawable();
        pickFromAlbum(form, slot, content);
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // An identity check rather than equals: any new drawable object set on the view
                // counts as the picture having arrived, and waitUntil keeps polling until it does.
                return view.getDrawable() != placeholder;
            }
        });
    }
}
