/*
 * Two Robolectric tests cover registration. The first walks from the phone step to the password
 * step, with the phone passed on as the PhoneNumber extra, then logs in and checks the nickname
 * the server stored. The second swaps RxJava's computation scheduler for a TestScheduler, so the
 * code button's 60-second countdown moves only when the test advances the clock. resetSchedulers
 * undoes that swap after every test.
 */
package com.ar.melvono.alfaromeo.account;

import static com.ar.melvono.alfaromeo.account.AccountTestSupport.click;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.clickInDialog;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.dialogWith;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.enterCode;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.logIn;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.newPhone;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.open;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.screen;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.started;
import static com.ar.melvono.alfaromeo.account.AccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.R;
import com.ar.melvono.alfaromeo.testing.CarCloud;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * Registration: SMS code, nickname and password with the agreement ticked, then the new account
 * logs in; and the code button's countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    @After
    public void resetSchedulers() {
        // Without this reset, the TestScheduler handler would stay installed for later tests in
        // the same JVM, and their computation work would run on this clock.
        RxJavaPlugins.reset();
    }

    @Test
    public void newPhoneRegistersThenLogsIn() {
        String phone = newPhone();
        Activity step1 = open("/account/phone");
        enterCode(step1, phone);
        click(step1, R.id.tv_next);
        Intent next = started(step1);
        assertEquals(".account.activity.RegisterPassActivity", screen(next));
        assertEquals(phone, next.getStringExtra("PhoneNumber"));

        Activity step2 = open(next);
        type(step2, R.id.et_nick, "阿尔法_01");
        type(step2, R.id.et_pass, "abc12345");
        type(step2, R.id.et_pass2, "abc12345");
        // The first tap comes before the agreement is ticked, so it must raise the agreement
        // dialog; after that dialog is dismissed, ll_agreement ticks the box and the second tap
        // creates the account.
        click(step2, R.id.tv_next);
        dialogWith("请您浏览用户注册协议并进行勾选");
        clickInDialog(R.id.tv_right);
        click(step2, R.id.ll_agreement);
        click(step2, R.id.tv_next);
        dialogWith("账号创建成功");
        clickInDialog(R.id.tv_right);
        Intent login = started(step2);
        assertEquals(".account.activity.LoginActivity", screen(login));

        assertEquals(".module.home.HomeActivity", screen(logIn(open(login), phone, "abc12345")));
        assertTrue(TXSharedPreferencesUtils.getBoolean("login_status"));
        // The nickname typed on the second step must reach the server's user record for this
        // phone.
        assertEquals("阿尔法_01", CarCloud.server().state.usersByPhone.get(phone).nickname);
    }

    @Test
    public void codeButtonCountsDown() {
        final TestScheduler clock = new TestScheduler();
        // From here on, every request for the computation scheduler gets the TestScheduler, so the
        // countdown ticks only on triggerActions or advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                return clock;
            }
        });
        final Activity step1 = open("/account/phone");
        final TextView code = step1.findViewById(R.id.tv_captcha);
        enterCode(step1, newPhone());
        // Each poll runs the actions due at the current virtual time; the wait ends once the
        // button reads the full 60 seconds.
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                clock.triggerActions();
                return code.getText().toString().equals("重新获取(60s)");
            }
        });
        assertFalse(code.isEnabled());
        TextView prompt = step1.findViewById(R.id.tv_prompt);
        // This prefix holds only because newPhone's numbers begin with 139 and the prompt prints
        // them after +86 with a space following 139.
        assertTrue(prompt.getText().toString().startsWith("验证码已通过短信发送至+86 139 "));

        // 59 of the 60 seconds pass, leaving 1; idling the main looper runs the text updates
        // queued there.
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("重新获取(1s)", code.getText().toString());
        assertFalse(code.isEnabled());
        // The last second ends the countdown, and the button is enabled again with its original
        // label.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(code.isEnabled());
        assertEquals("获取验证码", code.getText().toString());
    }
}
