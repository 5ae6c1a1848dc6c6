/*
 * Initialises the push manager singleton and registers listeners for commands 2 and 5 plus a
 * notification listener, then feeds JSON strings straight to parsePushExtData. Each listener
 * appends to its own list, so the assertions show which listener a payload reached and how often.
 * setUp runs before each test, registering the listeners again with the fresh lists of that test
 * instance.
 */
package com.tencent.cloud.iov.push;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A push is handed to the listener registered for its command, and to no other.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PushDispatchTest {

    private final List<String> mActivation = new ArrayList<>();
    private final List<String> mVehicle = new ArrayList<>();
    private final List<Integer> mNotices = new ArrayList<>();

    @Before
    public void setUp() {
        // Every config method returns zero or empty-string values; the tests feed payloads
        // directly and don't use them.
        TXPushManager.getInstance().init((Application) RuntimeEnvironment.getApplication(), new TXPushConfig() {
            @Override
            public int getHuaWeiBusinessId() {
                return 0;
            }

            @Override
            public String[] getXiaoMiConfig() {
                return new String[]{"0", "", ""};
            }

            @Override
            public int getVIVOConfig() {
                return 0;
            }

            @Override
            public String[] getOppoBusinessId() {
                return new String[]{"0", "", ""};
            }

            @Override
            public String[] getMeiZuBusinessId() {
                return new String[]{"0", "", ""};
            }
        });
        // addListener returns the manager so calls can be chained; the int key is the command type
        // matched against the payload's data.type.
        TXPushManager.getInstance()
                .addListener(2, new TXPushListener() {
                    @Override
                    public void onReceiveCallback(String content) {
                        mActivation.add(content);
                    }
                })
                .addListener(5, new TXPushListener() {
                    @Override
                    public void onReceiveCallback(String content) {
                        mVehicle.add(content);
                    }
                })
                .addListener(new TXNotificationPushListener() {
                    @Override
                    public void onReceiveCallback(int notifyType, String vin, String title, String text) {
                        mNotices.add(notifyType);
                    }
                });
    }

    @Test
    public void commandGoesToItsOwnListener() {
        // Here "data" is a JSON string nested inside the payload (escaped quotes) with type 2. The
        // command-2 listener must get content that contains the vin, so the nested string is
        // parsed; the other two lists must stay empty.
        TXPushManager.getInstance().parsePushExtData(
                "{\"title\":\"t\",\"text\":\"x\",\"data\":\"{\\\"type\\\":2,\\\"vin\\\":\\\"V1\\\"}\"}");

        assertEquals(1, mActivation.size());
        assertTrue(mActivation.get(0).contains("\"vin\":\"V1\""));
        assertTrue(mVehicle.isEmpty());
        assertTrue(mNotices.isEmpty());
    }

    @Test
    public void vehicleNoticeAddsAvailableStatusAndReachesCommandFive() {
        // Here "data" is a JSON object with type 5 and type5data.availableStatus 2. The
        // notification listener must be called once with notifyType 7, and the command-5 listener
        // once.
        TXPushManager.getInstance().parsePushExtData("{\"title\":\"t\",\"text\":\"x\",\"data\":"
                + "{\"type\":5,\"vin\":\"V1\",\"type5data\":{\"availableStatus\":2}}}");

        assertEquals(1, mNotices.size());
        assertEquals(7, (int) mNotices.get(0));
        assertEquals(1, mVehicle.size());
        assertTrue(mActivation.isEmpty());
    }

    @Test
    public void removedCommandIsNoLongerDelivered() {
        // After command 2's listener is removed, a type-2 payload must no longer reach
        // mActivation.
        TXPushManager.getInstance().removeListener(2);
        TXPushManager.getInstance().parsePushExtData("{\"data\":{\"type\":2}}");

        assertTrue(mActivation.isEmpty());
    }
}
