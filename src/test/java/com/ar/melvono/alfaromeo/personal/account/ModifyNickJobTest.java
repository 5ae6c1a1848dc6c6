/*
 * Signs in with one nickname, opens the nickname screen from its account row, checks that the
 * field is prefilled and saves a new one. It waits for the screen to finish, then opens a new
 * account screen, which must show the new nickname.
 */
package com.ar.melvono.alfaromeo.personal.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.testing.CarCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * A nickname changed on its screen is read back by the account screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyNickJobTest {

    @Test
    public void changedNicknameIsReadBack() {
        PersonalSteps.signIn("旧昵称");
        Activity account = PersonalSteps.open("/personal/account");
        PersonalSteps.waitText((TextView) account.findViewById(R.id.tv_nick), "旧昵称");

        account.findViewById(R.id.ll_nick).performClick();
        final Activity nick = PersonalSteps.open(PersonalSteps.next("/modify/nick"));
        EditText input = nick.findViewById(R.id.et_nick);
        // The prefilled field proves the nickname screen starts from the current nickname.
        assertEquals("旧昵称", input.getText().toString());
        input.setText("新昵称");
        nick.findViewById(R.id.tv_sure).performClick();
        // Waiting for the finish ensures the change is saved before the account screen loads the
        // profile again.
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return nick.isFinishing();
            }
        });

        // A new account screen is used, so the nickname it shows is loaded again and is not left
        // over from the first screen.
        Activity again = PersonalSteps.open("/personal/account");
        PersonalSteps.waitText((TextView) again.findViewById(R.id.tv_nick), "新昵称");
    }
}
