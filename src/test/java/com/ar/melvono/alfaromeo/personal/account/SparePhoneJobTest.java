/*
 * Signs in, enters a spare phone, types its SMS code and checks that the account screen shows it
 * masked. The spare-phone screen must show the full number. Delete leads to a password check with
 * PASSWORD and then a confirm dialog. The account screen that follows must show no spare phone and
 * no spinner, and the server's user record must no longer hold backupPhone.
 */
package com.ar.melvono.alfaromeo.personal.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.testing.CarCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import carcloud.CloudState;

/**
 * A spare phone is set through its SMS code (the account screen shows it masked), then deleted
 * after the login password is checked, and the spinner goes away.
 */
@RunWith(RobolectricTestRunner.class)
public class SparePhoneJobTest {

    @Test
    public void sparePhoneIsSetAndDeleted() {
        CloudState.User u = PersonalSteps.signIn("备用机用户");
        // A second fresh number, so the spare phone always differs from the login phone.
        String spare = PersonalSteps.newPhone();
        Activity account = PersonalSteps.open("/personal/account");
        PersonalSteps.waitText((TextView) account.findViewById(R.id.tv_nick), "备用机用户");

        account.findViewById(R.id.ll_spare_phone).performClick();
        Activity input = PersonalSteps.open(PersonalSteps.next("/input/spare/phone"));
        ((EditText) input.findViewById(R.id.et_phone)).setText(spare);
        input.findViewById(R.id.tv_next).performClick();
        Activity captcha = PersonalSteps.open(PersonalSteps.next("/input/captcha"));
        ((EditText) captcha.findViewById(R.id.pcv_captcha)).setText(CarCloud.server().lastCode(spare));

        Activity shown = PersonalSteps.open(PersonalSteps.next("/personal/account"));
        // Same masking as the contact phone: the first three digits, four asterisks, then the
        // digits from index 7.
        PersonalSteps.waitText((TextView) shown.findViewById(R.id.tv_spare_phone),
                spare.substring(0, 3) + "****" + spare.substring(7));

        shown.findViewById(R.id.ll_spare_phone).performClick();
        Activity spareScreen = PersonalSteps.open(PersonalSteps.next("/account/spare/phone"));
        // The spare-phone screen shows the full number, unlike the masked row on the account
        // screen.
        assertEquals(spare, ((TextView) spareScreen.findViewById(R.id.tv_phone)).getText().toString());
        spareScreen.findViewById(R.id.tv_delete_phone).performClick();
        // Deleting requires the login password, so the correct PASSWORD is typed.
        Activity check = PersonalSteps.open(PersonalSteps.next("/check/pass"));
        ((EditText) check.findViewById(R.id.et_pass)).setText(PersonalSteps.PASSWORD);
        check.findViewById(R.id.tv_next).performClick();
        // The delete goes ahead only once the confirm dialog's right button is tapped after the
        // password check.
        PersonalSteps.confirm();

        Activity after = PersonalSteps.open(PersonalSteps.next("/personal/account"));
        // Waiting for the nickname ensures the profile has loaded before the spinner and the empty
        // row are checked.
        PersonalSteps.waitText((TextView) after.findViewById(R.id.tv_nick), "备用机用户");
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof ProgressDialog && d.isShowing());
        }
        // The row must be an empty string after the delete, not the old masked number.
        assertEquals("", ((TextView) after.findViewById(R.id.tv_spare_phone)).getText().toString());
        // The server keeps the spare phone in the user's extra map under backupPhone; null there
        // shows it was removed on the server and not only on screen.
        assertNull(u.extra.get("backupPhone"));
    }
}
