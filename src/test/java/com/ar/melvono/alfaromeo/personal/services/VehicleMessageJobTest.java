/*
 * Drives car messages across three screens. The first test files an alarm, then follows the car
 * list, the message list and the detail screen, waiting for the server to clear the notice's
 * remind flag. The second swipes a row with synthetic touch events to reveal its delete button,
 * taps it, and checks both the server and the adapter. The third closes the list and then parses a
 * push to check that no dialog is shown. Each test starts from a new Owner and its car.
 */
package com.ar.melvono.alfaromeo.personal.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.testing.CarCloud;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.cloud.iov.push.TXPushManager;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import carcloud.CarCloudServer;
import carcloud.CloudState;
import carcloud.MessageApi;

/**
 * Vehicle messages: a car alarm the server filed shows as unread for the car and in its notice
 * list; opening it shows the detail and marks it read, so the car's badge goes. A notice swiped
 * aside is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleMessageJobTest {

    @Test
    public void noticeShowsInTheCarsMessagesAndOpensMarkedRead() {
        Owner owner = Owner.withCar();
        // The returned notice is the server's own object, so its remind flag can be polled
        // directly.
        CloudState.Notice notice = MessageApi.alarm(owner.server.state, owner.vin, "北京市朝阳区建国路1号");

        Activity centre = Owner.open("/vehicle/message").get();
        View car = Owner.row((RecyclerView) centre.findViewById(R.id.rvList), 0);
        // tvRemind is the unread badge on the car's row.
        assertEquals(View.VISIBLE, car.findViewById(R.id.tvRemind).getVisibility());
        car.performClick();

        Intent main = Owner.started(centre, "/message/main");
        Activity messages = Owner.open(main).get();
        final View list = messages.findViewById(R.id.rv_list);
        View item = Owner.row((RecyclerView) list, 0);
        assertEquals("车辆报警", ((TextView) item.findViewById(R.id.tv_title)).getText().toString());
        // v_status marks an unread notice in the list.
        assertEquals(View.VISIBLE, item.findViewById(R.id.v_status).getVisibility());
        // The click goes to rv_item, the row's sliding content view, not to the outer row.
        item.findViewById(R.id.rv_item).performClick();

        final Activity detail = Owner.open(Owner.started(messages, "/message/detail")).get();
        assertEquals("车辆报警", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("北京市朝阳区建国路1号", ((TextView) detail.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(owner.vin, ((TextView) detail.findViewById(R.id.tv_vin)).getText().toString());
        // The anonymous Callable needs a final reference to read the notice.
        final CloudState.Notice read = notice;
        // Marking as read happens on the server after the detail opens, so the test polls rather
        // than checking once.
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !read.remind;
            }
        });

        // A fresh screen reloads from the server, so it shows the cleared badge.
        Activity centreAgain = Owner.open("/vehicle/message").get();
        View carAgain = Owner.row((RecyclerView) centreAgain.findViewById(R.id.rvList), 0);
        assertEquals(View.GONE, carAgain.findViewById(R.id.tvRemind).getVisibility());
    }

    static void touch(View list, int action, float x, float y) {
        // downTime 0 and metaState 0 are enough here, because the list only reads the action and
        // the coordinates.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void noticeSwipedAsideIsDeleted() {
        Owner owner = Owner.withCar();
        final CloudState.Notice notice = MessageApi.trafficWarning(owner.server.state, owner.vin, 15, 1536);
        TXSharedPreferencesUtils.setValue("messageDin", owner.din);
        Activity messages = Owner.open("/message/main").get();
        final RecyclerView list = messages.findViewById(R.id.rv_list);
        View item = Owner.row(list, 0);
        assertEquals("流量提醒", ((TextView) item.findViewById(R.id.tv_title)).getText().toString());

        // Every touch goes through the list at the vertical middle of the first row.
        float y = item.getTop() + item.getHeight() / 2f;
        // The finger starts 20 px from the right edge and moves to 60 px, then to 140 px: a 120 px
        // leftward drag released where it ends.
        touch(list, MotionEvent.ACTION_DOWN, list.getWidth() - 20, y);
        touch(list, MotionEvent.ACTION_MOVE, list.getWidth() - 60, y);
        touch(list, MotionEvent.ACTION_MOVE, list.getWidth() - 140, y);
        touch(list, MotionEvent.ACTION_UP, list.getWidth() - 140, y);
        View delete = item.findViewById(R.id.tv_delete);
        // After the swipe, the content should be shifted left by exactly the delete button's
        // width, within half a pixel.
        assertEquals(-delete.getWidth(), item.findViewById(R.id.rv_item).getTranslationX(), 0.5f);
        // The tap lands 5 px inside the revealed button's left edge, on the same row.
        touch(list, MotionEvent.ACTION_DOWN, delete.getLeft() + 5, y);
        touch(list, MotionEvent.ACTION_UP, delete.getLeft() + 5, y);
        final CarCloudServer server = owner.server;
        CarCloud.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Deletion has to reach both the server's notice set and the adapter, so the test
                // waits for both.
                return !server.state.notices.contains(notice) && ((BaseQuickAdapter) list.getAdapter()).getData().isEmpty();
            }
        });
    }

    @Test
    public void closedNoticeListIsLeftAloneByANoticePush() {
        Owner owner = Owner.withCar();
        MessageApi.trafficWarning(owner.server.state, owner.vin, 15, 1536);
        TXSharedPreferencesUtils.setValue("messageDin", owner.din);
        ActivityController<Activity> messages = Owner.open("/message/main");
        // Waiting for the first row ensures the list has loaded before it is finished and
        // destroyed.
        Owner.row((RecyclerView) messages.get().findViewById(R.id.rv_list), 0);
        messages.get().finish();
        messages.pause().stop().destroy();

        // This push carries type 3 and the car's vin.
        TXPushManager.getInstance().parsePushExtData("{\"title\":\"车辆报警\",\"text\":\"您的车辆触发防盗报警\","
                + "\"data\":{\"type\":3,\"vin\":\"" + owner.vin + "\"}}");
        // With the list closed, the test expects no dialog to be left showing after the push.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
