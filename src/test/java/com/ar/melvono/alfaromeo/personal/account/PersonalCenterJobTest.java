/*
 * Signs in, opens the personal centre and waits for the nickname. The phone must be shown in full,
 * not masked. Once rows are laid out, the list must hold 7 items, and tapping the first must start
 * the account screen.
 */
package com.ar.melvono.alfaromeo.personal.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.testing.CarCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import carcloud.CloudState;

/**
 * The personal centre shows the stand-in's nickname and phone, and its first menu row opens the
 * account screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterJobTest {

    @Test
    public void showsNicknameAndPhoneAndOpensAccount() {
        CloudState.User u = PersonalSteps.signIn("阿尔法车主");

        Activity centre = PersonalSteps.open("/personal/center");
        PersonalSteps.waitText((TextView) centre.findViewById(R.id.tv_nick), "阿尔法车主");
        // Unlike the account screen, the centre shows the whole phone, so it is compared to
        // u.phone as is.
        assertEquals(u.phone, ((TextView) centre.findViewById(R.id.tv_phone)).getText().toString());

        final RecyclerView list = centre.findViewById(R.id.rv_list);
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > 0;
            }
        });
        // The adapter's count covers all rows, including those not yet laid out as children.
        assertEquals(7, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        // next fails unless the started component is the one registered under that path.
        PersonalSteps.next("/personal/account");
    }
}
