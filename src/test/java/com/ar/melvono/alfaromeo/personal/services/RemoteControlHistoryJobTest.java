/*
 * Seeds two remote commands for the car directly in server state and opens the message screen on
 * its remote-control tab. The rows must come back newest first, each showing a title for the
 * command and a label for its final status.
 */
package com.ar.melvono.alfaromeo.personal.services;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.personal.R;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Remote-control history: the car's commands, newest first, with what was asked and how it ended;
 * a remote-control push (messageType 1) opens this tab.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlHistoryJobTest {

    @Test
    public void commandsOfTheCarShowNewestFirst() {
        Owner owner = Owner.withCar();
        // Server state is shared with the server's request handling, so changes to it are made
        // under its lock.
        synchronized (owner.server.state) {
            owner.server.state.newCommand(owner.din, "doors", "LOCKED").status = "SUCCESS";
            // This command is created second, so it is expected in row 0.
            owner.server.state.newCommand(owner.din, "engine", "STARTED").status = "FAIL_VEHICLE_NOT_CONNECTED";
        }
        // The message screen reads the car to list from this stored preference.
        TXSharedPreferencesUtils.setValue("messageDin", owner.din);
        Intent intent = Router.fromPath("/message/main");
        intent.putExtra("messageType", 1);
        Activity messages = Owner.open(intent).get();
        RecyclerView list = messages.findViewById(R.id.rv_list);
        // Owner.row waits until the adapter has bound the row before returning its view.
        View newest = Owner.row(list, 0);
        assertEquals("启动", ((TextView) newest.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("车辆未连接", ((TextView) newest.findViewById(R.id.tv_content)).getText().toString());
        View older = Owner.row(list, 1);
        assertEquals("车门上锁", ((TextView) older.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("成功", ((TextView) older.findViewById(R.id.tv_content)).getText().toString());
    }
}
