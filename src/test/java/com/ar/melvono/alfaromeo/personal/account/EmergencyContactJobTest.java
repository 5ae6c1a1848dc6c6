/*
 * Signs in a fresh account, saves an emergency contact name and then a phone, each on the contact
 * screen reached from an account screen row, and checks that both come back. Each save types the
 * value, taps save and waits for the contact screen to finish before the next step. The reopened
 * account screen must then show the name and the masked phone. Tapping the phone row again must
 * start the contact screen with from 8 and the full phone.
 */
package com.ar.melvono.alfaromeo.personal.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.testing.CarCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * The emergency contact's name and phone are saved on their screen and read back by the account
 * screen (the phone masked) and by the next edit.
 */
@RunWith(RobolectricTestRunner.class)
public class EmergencyContactJobTest {

    @Test
    public void nameAndPhoneAreSavedAndReadBack() {
        PersonalSteps.signIn("联系人用户");
        // newPhone gives "137" plus eight counter digits, so 11 digits that no other account in
        // this run has; the masking check below depends on that length.
        String phone = PersonalSteps.newPhone();
        Activity account = PersonalSteps.open("/personal/account");
        PersonalSteps.waitText((TextView) account.findViewById(R.id.tv_nick), "联系人用户");

        account.findViewById(R.id.ll_contact_name).performClick();
        // The name is saved before the phone row is tapped, so each started intent that next takes
        // is the one for that row.
        save(PersonalSteps.open(PersonalSteps.next("/emergency/contact")), R.id.et_contact_name, "张三丰");
        account.findViewById(R.id.ll_contact_phone).performClick();
        save(PersonalSteps.open(PersonalSteps.next("/emergency/contact")), R.id.et_contact_phone, phone);

        Activity again = PersonalSteps.open("/personal/account");
        PersonalSteps.waitText((TextView) again.findViewById(R.id.tv_contact_name), "张三丰");
        // Masking keeps the first three digits and everything from index 7; for example
        // 13700001234 must read 137****1234.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7),
                ((TextView) again.findViewById(R.id.tv_contact_phone)).getText().toString());
        again.findViewById(R.id.ll_contact_phone).performClick();
        Intent edit = PersonalSteps.next("/emergency/contact");
        // A missing extra would read as the default 0, so this also proves that the extra is set.
        assertEquals(8, edit.getIntExtra("from", 0));
        assertEquals(phone, edit.getStringExtra("phone"));
    }

    /**
     * Waits until the screen reports isFinishing, so the value is saved before the caller goes on.
     */
    private static void save(final Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
        screen.findViewById(R.id.tv_save).performClick();
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
    }
}
