/*
 * Two PIN-reset tests. The first seeds an ID number and the PIN 1234 on the user. It then goes
 * from the account screen to the old-PIN screen, the forget link, the ID check, the SMS code and
 * the new PIN entered twice, and ends on the account screen. A fresh SRP PIN check must then
 * return code 0 for 2468. The second seeds an account and three SMS sends, so the next send asks
 * for a captcha. It logs in through the login screen and opens the ID check directly with from 12.
 * Once the captcha dialog is verified, the code sent to that login's phone leads to the first
 * new-PIN screen.
 */
package com.ar.melvono.alfaromeo.personal.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.account.AccountTestSupport;
import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.testing.CarCloud;
import com.tencent.captchasdk.TCaptchaDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import carcloud.CloudState;

/**
 * Forgot PIN with real-name information: the PIN reset's ID check, an SMS code to the registered
 * phone, then the new PIN twice; the PIN check then takes the new PIN. Right after a login the code,
 * after a captcha, goes to the login's phone in the PIN reset flow.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPinJobTest {

    @Test
    public void pinIsResetAfterIdAndCode() {
        CloudState.User u = PersonalSteps.signIn("忘PIN用户");
        // The server state is shared with the CarCloud server, so the write holds the state's
        // lock, as the other writes to it do.
        synchronized (CarCloud.server().state) {
            // This must equal the number typed on the ID check screen below.
            u.personal.put("IDNumber", "110101199003077777");
        }
        // The old PIN 1234 differs from the new PIN 2468, so only the reset can make the final
        // check pass.
        PersonalSteps.setPin(u, "1234");
        Activity account = PersonalSteps.open("/personal/account");
        PersonalSteps.waitText((TextView) account.findViewById(R.id.tv_nick), "忘PIN用户");

        account.findViewById(R.id.ll_modify_pin).performClick();
        Activity old = PersonalSteps.open(PersonalSteps.next("/account/pin"));
        old.findViewById(R.id.tv_forget_pin).performClick();
        Activity id = PersonalSteps.open(PersonalSteps.next("/check/identity/number"));
        ((EditText) id.findViewById(R.id.et_identity_number)).setText("110101199003077777");
        id.findViewById(R.id.tv_next).performClick();

        Activity captcha = PersonalSteps.open(PersonalSteps.next("/input/captcha"));
        final TextView countDown = captcha.findViewById(R.id.tv_count_down);
        // Waits for the countdown before reading the code, so lastCode returns the code from this
        // send.
        PersonalSteps.waitUntilText(countDown, "重新获取(");
        ((EditText) captcha.findViewById(R.id.pcv_captcha)).setText(CarCloud.server().lastCode(u.phone));
        Activity one = PersonalSteps.open(PersonalSteps.next("/setting/pin/one"));
        ((EditText) one.findViewById(R.id.pcv_pin)).setText("2468");
        one.findViewById(R.id.tv_next).performClick();
        // The second PIN screen takes the same 2468; the flow reaches the account screen only
        // after both entries.
        Activity two = PersonalSteps.open(PersonalSteps.next("/setting/pin/two"));
        ((EditText) two.findViewById(R.id.pcv_pin)).setText("2468");
        two.findViewById(R.id.tv_next).performClick();
        PersonalSteps.next("/personal/account");

        // pinCheck runs its own SRP challenge and authenticate calls, and a code of 0 means the
        // server accepted the PIN.
        assertEquals(0, PersonalSteps.pinCheck("2468"));
    }

    @Test
    public void codeAfterCaptchaGoesToThePhoneOfAFreshLogin() {
        String phone = AccountTestSupport.newPhone();
        // The account is seeded with PASSWORD so the login-screen login below can succeed with it.
        AccountTestSupport.seedAccount(phone, PersonalSteps.PASSWORD);
        synchronized (CarCloud.server().state) {
            CarCloud.server().state.usersByPhone.get(phone).personal.put("IDNumber", "110101199003077777");
            // The free codes are used up, so the send asks for a captcha first.
            CarCloud.server().state.smsSends.put(phone, 3);
        }
        // Logs in through the login screen and opens what it starts, so the app holds this login
        // rather than one made by PersonalSteps.signIn.
        AccountTestSupport.open(AccountTestSupport.logIn(AccountTestSupport.open("/login"), phone, PersonalSteps.PASSWORD));

        // As home's PIN sheet opens it with 忘记PIN码.
        Activity id = PersonalSteps.open(PersonalSteps.path("/check/identity/number").putExtra("from", 12));
        ((EditText) id.findViewById(R.id.et_identity_number)).setText("110101199003077777");
        id.findViewById(R.id.tv_next).performClick();
        Activity captcha = PersonalSteps.open(PersonalSteps.next("/input/captcha"));
        // With three sends already recorded, the captcha dialog must appear before any code is
        // sent.
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof TCaptchaDialog;
            }
        });
        ((TCaptchaDialog) ShadowDialog.getLatestDialog()).verify();
        // The countdown starts only once the verified captcha lets the send go through.
        PersonalSteps.waitUntilText((TextView) captcha.findViewById(R.id.tv_count_down), "重新获取(");
        ((EditText) captcha.findViewById(R.id.pcv_captcha)).setText(CarCloud.server().lastCode(phone));
        // The test only checks that the correct code reaches the first new-PIN screen.
        PersonalSteps.next("/setting/pin/one");
    }
}
