/*
 * Static helpers shared by the binding tests. signIn creates a user and a session directly in
 * CarCloud.server().state, clears the binding preferences, and stores the session and user id
 * cookies for the API host, so the app's requests run as that user with no login screen. Screens
 * are opened from router paths or started intents, and most helpers poll through
 * CarCloud.waitUntil until a dialog, text, fragment or started intent appears. Every read and
 * write of the server state here holds its monitor.
 */
package com.ar.melvono.alfaromeo.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.modle.bind.BindCarRequest;
import com.ar.melvono.alfaromeo.binding.repo.bind.BindCarRepository;
import com.ar.melvono.alfaromeo.testing.CarCloud;
import com.contrarywind.view.WheelView;
import com.tencent.cloud.iov.kernel.constant.ApiConst;
import com.tencent.cloud.iov.kernel.util.CookieUtils;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.concurrent.Callable;

import carcloud.CarCloudServer;
import carcloud.CloudState;
import carcloud.RefData;

/**
 * Shared steps of the binding job tests: a signed-in user on the stand-in, screens opened from
 * their paths, and the form's dialogs.
 */
final class BindingTestSupport {

    /**
     * Unseeded, so the phones and VINs differ from run to run.
     */
    private static final Random RANDOM = new Random();

    private BindingTestSupport() {
    }

    /** A new user on the stand-in whose session cookie the app holds. */
    static CloudState.User signIn() {
        CarCloudServer server = CarCloud.server();
        CloudState.User user;
        CloudState.Session session;
        synchronized (server.state) {
            // nextInt returns 0 to 899999998, so the sum spans 100000000 to 999999998 and the
            // phone is 13 followed by nine digits, eleven in all.
            user = server.state.newUser("13" + (100000000 + RANDOM.nextInt(899999999)));
            session = server.state.newSession();
            session.userId = user.id;
        }
        // Clearing these keys stops a pending binding or timer saved by an earlier test from
        // carrying into this one.
        for (String key : new String[]{"BindCarVin", "BindCarDin", "START_TIME", "START_TIME_VIN", "START_TIME_ID"}) {
            TXSharedPreferencesUtils.remove(key);
        }
        // Both cookies are stored under keys derived from the API host, in Set-Cookie form,
        // carrying the session token and the user id.
        String host = ApiConst.getHost();
        TXSharedPreferencesUtils.setValue(CookieUtils.getAccountSessionIdKey(host),
                CloudState.SESSION_COOKIE + "=" + session.token + "; Path=/");
        TXSharedPreferencesUtils.setValue(CookieUtils.getUserIdKey(host), "userid=" + user.id + "; Path=/");
        return user;
    }

    /** A fresh valid VIN. */
    static String newVin() {
        // The alphabet leaves out I, O and Q, which VINs never use; LFV plus 14 random characters
        // makes 17, which withCheckDigit then receives.
        String chars = "ABCDEFGHJKLMNPRSTUVWXYZ0123456789";
        StringBuilder sb = new StringBuilder("LFV");
        while (sb.length() < 17) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return RefData.withCheckDigit(sb.toString());
    }

    /** A car submitted for the signed-in user as the confirm page submits it; status 0. */
    static CloudState.Car submitCar(String vin) {
        BindCarRequest request = new BindCarRequest();
        request.setVin(vin);
        // The nickname is nick followed by the VIN's last four characters, indexes 13 to 16.
        request.setCarNick("nick" + vin.substring(13));
        request.setReseller(new BindCarRequest.ResellerBean());
        // blockingFirst waits for the repository's first response, and any code other than 0 fails
        // the test before the car is looked up.
        assertEquals(0, BindCarRepository.getInstance().bindCar(request).blockingFirst().getCode());
        return car(vin);
    }

    /** Sets the car's authentication status on the stand-in (2: authenticated). */
    static void setStatus(String vin, int status) {
        CarCloudServer server = CarCloud.server();
        synchronized (server.state) {
            server.state.cars.get(vin).availableStatus = status;
        }
    }

    static CloudState.Car car(String vin) {
        CarCloudServer server = CarCloud.server();
        synchronized (server.state) {
            // The abandon test relies on this returning null once the server has dropped the car.
            return server.state.cars.get(vin);
        }
    }

    static Intent path(String path) {
        Intent intent = Router.fromPath(path);
        assertNotNull(path, intent);
        return intent;
    }

    /** Starts the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            // The class is resolved from the intent's component, and setup takes the activity
            // through create, start and resume as the system would; an unknown class fails the
            // test.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> T open(String path) {
        return open(path(path));
    }

    /** Waits for the activity to start another screen and returns its intent. */
    static Intent started(final Activity activity) {
        // A one-element array lets the anonymous callable hand back the intent it took.
        final Intent[] next = new Intent[1];
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity removes the intent it returns, so each call to started
                // sees a newer screen.
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The condition is true at once, so waitUntil returns on its first check; the click gets
        // only whatever CarCloud.waitUntil does before checking.
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void waitText(final Activity activity, final int id, final String expected) {
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(activity, id));
            }
        });
    }

    /** Waits for the latest plain dialog (CustomeDialogUtils) to show this content. */
    static Dialog waitDialog(final String content) {
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // A hidden or missing dialog never matches, so a dismissed dialog with the same
                // text cannot satisfy the wait.
                if (d == null || !d.isShowing()) {
                    return false;
                }
                View v = d.findViewById(R.id.tv_content);
                return v instanceof TextView && content.equals(((TextView) v).getText().toString());
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    static void clickInDialog(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
    }

    /** The shown dialog fragment under the tag, once its view exists. */
    static DialogFragment fragment(final Activity activity, final String tag) {
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // These are platform fragments looked up by tag; the wait also requires the view,
                // because callers go straight to getView.
                DialogFragment f = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
                return f != null && f.getView() != null;
            }
        });
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    /** Confirms a wheel dialog with its first entries, retrying while its lists still load. */
    static void confirmWheel(Activity activity, String tag, final TextView target) {
        final View complete = fragment(activity, tag).getView().findViewById(R.id.tv_complete);
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll taps complete again until the target shows text, so early taps that
                // leave it empty are simply repeated.
                complete.performClick();
                return target.getText().length() > 0;
            }
        });
    }

    /** Turns the wheel to this item as a user's swipe does, telling its listener. */
    static void scroll(WheelView wheel, int item) {
        // WheelView is driven through NumberPicker's private setValueInternal, found by
        // reflection.
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, wheel, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, item),
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }

    /** Picks the first dealer area and the first dealer on the car form. */
    static void chooseDealer(Activity form) {
        click(form, R.id.ll_area);
        confirmWheel(form, "BindCarAreaSelectDialog", (TextView) form.findViewById(R.id.tvArea));
        click(form, R.id.ll_store);
        confirmWheel(form, "BindCarStoreSelectDialog", (TextView) form.findViewById(R.id.tvStore));
    }

    /** A small picture file followed by the text the stand-in's recognition reads. */
    static Uri picture(Activity activity, String content) {
        try {
            File file = File.createTempFile("pic", ".png", activity.getCacheDir());
            FileOutputStream out = new FileOutputStream(file);
            // A 4 by 4 PNG is written first, and the text's UTF-8 bytes are appended after it in
            // the same file.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.write(content.getBytes(StandardCharsets.UTF_8));
            out.close();
            return Uri.fromFile(file);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Taps the slot, chooses the album in the bottom sheet and hands the picture back as the
     * gallery's result.
     */
    static void pickFromAlbum(Activity activity, int slot, String content) {
        click(activity, slot);
        // The bottom sheet is taken to be the latest dialog, the one the slot's click opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickInDialog(sheet, R.id.btn_photo_album);
        // The gallery launch can also sit in the plain started queue, so a queued ACTION_PICK is
        // dropped there; that way a later started call returns the next real screen.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent queued = shadowOf(activity).peekNextStartedActivity();
        if (queued != null && Intent.ACTION_PICK.equals(queued.getAction())) {
            shadowOf(activity).getNextStartedActivity();
        }
        // The picture's URI goes back as a successful result for the pick intent, the way the
        // gallery would return it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(activity, content)));
    }
}
