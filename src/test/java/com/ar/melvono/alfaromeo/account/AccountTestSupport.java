package com.ar.melvono.alfaromeo.account;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.R;
import com.ar.melvono.alfaromeo.testing.CarCloud;
import com.tencent.cloud.iov.util.SRPUtils;
import com.tencent.cloud.iov.router.Router;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Random;
import java.util.concurrent.Callable;

import carcloud.CarCloudServer;
import carcloud.CloudState;
import carcloud.Srp;

/**
 * Shared steps of the start and account job tests: screens opened from their paths as the system
 * would, typing, taps, and the dialog on top.
 */
public final class AccountTestSupport {

    private static final Random RANDOM = new Random();

    private AccountTestSupport() {
    }

    /** A phone number nobody has registered yet. */
    public static String newPhone() {
        return "139" + (10000000 + RANDOM.nextInt(89999999));
    }

    /** Registers the phone on the stand-in with the password, as the register job leaves it. */
    public static void seedAccount(String phone, String password) {
        CarCloudServer server = CarCloud.server();
        String salt = Srp.newSalt();
        String verifier = SRPUtils.encryptData(SRPUtils.getCustomSRPClient(), password, salt, Srp.GROUP);
        synchronized (server.state) {
            CloudState.User user = server.state.newUser(phone);
            user.salt = salt;
            user.verifier = verifier;
        }
    }

    /** Logs in on the login screen; returns the screen the success dialog leads to. */
    public static Intent logIn(Activity login, String phone, String password) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pass, password);
        click(login, R.id.tv_login);
        dialogWith("登录成功");
        clickInDialog(R.id.tv_right);
        return started(login);
    }

    /** Sends the SMS code on a phone step screen and types the code the stand-in sent. */
    public static void enterCode(Activity screen, String phone) {
        type(screen, R.id.et_phone, phone);
        click(screen, R.id.tv_captcha);
        final TextView prompt = screen.findViewById(R.id.tv_prompt);
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return prompt.getText().toString().startsWith("验证码已通过短信发送至");
            }
        });
        type(screen, R.id.et_captcha, CarCloud.server().lastCode(phone));
    }

    /** Starts the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        CarCloud.server();
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T open(String path) {
        Intent intent = Router.fromPath(path);
        assertNotNull(path, intent);
        return open(intent);
    }

    /** The manifest's launcher, as the home screen starts it. */
    public static Intent launcher() {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Waits until the activity starts another screen and returns its intent. */
    public static Intent started(final Activity activity) {
        final Intent[] next = new Intent[1];
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    public static String screen(Intent intent) {
        return intent.getComponent().getShortClassName();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits for a showing dialog whose text includes the given text, and returns it. */
    public static Dialog dialogWith(final String text) {
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), text);
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a view of the dialog on top. */
    public static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Whether a visible text view in the tree shows the text. */
    public static boolean shows(android.view.View view, String text) {
        if (view instanceof TextView && view.getVisibility() == android.view.View.VISIBLE
                && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
