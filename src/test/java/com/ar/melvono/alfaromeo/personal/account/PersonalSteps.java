package com.ar.melvono.alfaromeo.personal.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ar.melvono.alfaromeo.account.modle.login.ChallengeRequest;
import com.ar.melvono.alfaromeo.account.modle.login.LoginRequest;
import com.ar.melvono.alfaromeo.account.modle.login.LoginResponse;
import com.ar.melvono.alfaromeo.account.repo.login.LoginRepository;
import com.ar.melvono.alfaromeo.account.service.LoginManager;
import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.personal.repo.account.pin.PinRepository;
import com.ar.melvono.alfaromeo.testing.CarCloud;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.SRPUtils;
import com.tencent.cloud.iov.util.crypt.CustomSRPClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import carcloud.CloudState;
import carcloud.Srp;

/**
 * Steps shared by the personal-centre job tests: an account on the stand-in (the record the login
 * uses) signed in through the app's login repository, screens opened from their paths, and the
 * next screen a screen starts.
 */
final class PersonalSteps {
    static final String PASSWORD = "abc12345";
    private static int sNext = (int) (System.nanoTime() % 90000000);

    private PersonalSteps() {
    }

    static String newPhone() {
        return String.format("137%08d", ++sNext);
    }

    /** Registers a new account on the stand-in with PASSWORD and signs the app in with it (keeping its phone as the login screen does). */
    static CloudState.User signIn(String nick) {
        CloudState state = CarCloud.server().state;
        CloudState.User u;
        synchronized (state) {
            u = state.newUser(newPhone());
            u.nickname = nick;
            u.salt = Srp.newSalt();
            u.verifier = SRPUtils.encryptData(SRPUtils.getCustomSRPClient(), PASSWORD, u.salt, Srp.GROUP);
        }
        assertEquals(true, login(u.phone, PASSWORD));
        LoginManager.getInstance().updatePhoneInfo("86", u.phone);
        return u;
    }

    /** The app's SRP login (challenge, proof, server evidence); true when it succeeds. */
    static boolean login(String phone, String password) {
        BaseResponse<ChallengeResponse> c = LoginRepository.getInstance()
                .challenge(new ChallengeRequest("86", phone)).blockingFirst();
        CustomSRPClient client = SRPUtils.getCustomSRPClient();
        String[] proof = SRPUtils.generateAuthenticateInfo(client, password, c.getData().getSalt(),
                c.getData().getGroup(), c.getData().getPublicKey());
        BaseResponse<LoginResponse> l = LoginRepository.getInstance()
                .login(new LoginRequest(proof[0], proof[1])).blockingFirst();
        return l.getCode() == 0 && SRPUtils.verifyEvidenceMessage(client, l.getData().getEvidenceMessage());
    }

    static Intent path(String path) {
        return Router.fromPath(path);
    }

    static Activity open(String path) {
        return open(path(path));
    }

    /** Starts the activity the intent names, as the system would. */
    static Activity open(Intent intent) {
        try {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next activity the app starts and checks it is the one registered under path. */
    static Intent next(String path) {
        Intent started = started();
        assertEquals(path(path).getComponent(), started.getComponent());
        return started;
    }

    /** Waits for the next activity the app starts. */
    static Intent started() {
        final Intent[] started = new Intent[1];
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    /** Waits until the latest dialog shows a tv_right button, then taps it. */
    static void confirm() {
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing()
                        && d.findViewById(com.tencent.cloud.uikit.R.id.tv_right) != null;
            }
        });
        View right = ShadowDialog.getLatestDialog().findViewById(com.tencent.cloud.uikit.R.id.tv_right);
        right.performClick();
    }

    /** Gives the user a PIN on the stand-in, as a first PIN setting leaves it. */
    static void setPin(CloudState.User u, String pin) {
        synchronized (CarCloud.server().state) {
            u.pinSalt = Srp.newSalt();
            u.pinVerifier = SRPUtils.encryptData(SRPUtils.getCustomSRPClient(), pin, u.pinSalt, Srp.GROUP);
        }
    }

    /** The PIN check remote control asks for: the code of its authenticate step. */
    static int pinCheck(String pin) {
        BaseResponse<ChallengeResponse> c = PinRepository.getInstance().getOldChallenge().blockingFirst();
        CustomSRPClient client = SRPUtils.getCustomSRPClient();
        String[] proof = SRPUtils.generateAuthenticateInfo(client, pin, c.getData().getSalt(),
                c.getData().getGroup(), c.getData().getPublicKey());
        return PinRepository.getInstance().authenticate(new LoginRequest(proof[0], proof[1])).blockingFirst().getCode();
    }

    static void waitUntilText(final android.widget.TextView view, final String prefix) {
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getText().toString().startsWith(prefix);
            }
        });
    }

    static void waitText(final android.widget.TextView view, final String text) {
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        });
    }
}
