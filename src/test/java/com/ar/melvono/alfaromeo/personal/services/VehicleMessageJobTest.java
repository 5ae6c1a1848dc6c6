package com.ar.melvono.alfaromeo.personal.services;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.testing.CarCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import carcloud.CloudState;
import carcloud.MessageApi;

/**
 * Vehicle messages: a car alarm the server filed shows as unread for the car and in its notice
 * list; opening it shows the detail and marks it read, so the car's badge goes.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = TmpApp.class)
public class VehicleMessageJobTest {

    @Test
    public void noticeShowsInTheCarsMessagesAndOpensMarkedRead() {
        Owner owner = Owner.withCar();
        CloudState.Notice notice = MessageApi.alarm(owner.server.state, owner.vin, "北京市朝阳区建国路1号");

        Activity centre = Owner.open("/vehicle/message").get();
        View car = Owner.row((RecyclerView) centre.findViewById(R.id.rvList), 0);
        assertEquals(View.VISIBLE, car.findViewById(R.id.tvRemind).getVisibility());
        car.performClick();

        Intent main = Owner.started(centre, "/message/main");
        Activity messages = Owner.open(main).get();
        final View list = messages.findViewById(R.id.rv_list);
        View item = Owner.row((RecyclerView) list, 0);
        assertEquals("车辆报警", ((TextView) item.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, item.findViewById(R.id.v_status).getVisibility());
        item.findViewById(R.id.rv_item).performClick();

        final Activity detail = Owner.open(Owner.started(messages, "/message/detail")).get();
        assertEquals("车辆报警", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("北京市朝阳区建国路1号", ((TextView) detail.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(owner.vin, ((TextView) detail.findViewById(R.id.tv_vin)).getText().toString());
        final CloudState.Notice read = notice;
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !read.remind;
            }
        });

        Activity centreAgain = Owner.open("/vehicle/message").get();
        View carAgain = Owner.row((RecyclerView) centreAgain.findViewById(R.id.rvList), 0);
        assertEquals(View.GONE, carAgain.findViewById(R.id.tvRemind).getVisibility());
    }
}
