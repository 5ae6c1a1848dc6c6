/*
 * Reports share analytics events and adds tracking query parameters to shared URLs. Page views,
 * button taps and successes each become a named analytics event with a "target" property naming
 * the channel. For channels whose outcome comes back later, a delayed message per channel and
 * transaction reports success after a minute unless removed first.
 */
package com.tencent.tac.social.share;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.tencent.qcloud.core.logger.QCloudLogger;
import com.tencent.tac.TACApplication;
import com.tencent.tac.analytics.TACAnalyticsEvent;
import com.tencent.tac.analytics.TACAnalyticsOptions;
import com.tencent.tac.analytics.TACAnalyticsService;

import java.lang.reflect.Field;
import java.util.Properties;

public class ShareEventTracker {
    /**
     * Looked up once by reflection and then cached for every later readAppKey call.
     */
    private static Field appKeyField;
    /**
     * Created with the Looper of the thread that first loads this class, which is where countdown
     * messages are delivered.
     */
    private static TimeoutHandler handler = new TimeoutHandler();

    /**
     * Each delivered message is a countdown that was never removed, so it is reported as a success
     * for the channel in msg.what.
     */
    private static class TimeoutHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            trackShareSuccess(msg.what);
        }
    }

    /**
     * Adds the analytics app key and the channel type as query parameters; the app key comes from
     * the "analytics" service options, and is null if the reflective read fails.
     */
    static String appendTrackingParams(String urlString, String type) {
        Uri uri = Uri.parse(urlString);
        if (uri != null) {
            Uri.Builder builder = uri.buildUpon();

            TACAnalyticsOptions analyticsOptions = TACApplication.options().sub("analytics");
            String appKey = readAppKey(analyticsOptions);

            uri = builder.appendQueryParameter("_tac_mta_appkey", appKey)
                    .appendQueryParameter("_tac_mta_channel", type)
                    .build();
            return uri.toString();
        }
        return urlString;
    }

    /**
     * Returns null and prints the error when the field is absent or unreadable.
     */
    private static String readAppKey(TACAnalyticsOptions options) {
        try {
            // the app key is held in a private field of TACAnalyticsOptions
            if (appKeyField == null) {
                appKeyField = TACAnalyticsOptions.class.getDeclaredField("o");
                appKeyField.setAccessible(true);
            }
            return (String) appKeyField.get(options);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    static void trackPageView() {
        TACAnalyticsService.getInstance().trackEvent(
                TACApplication.getAppContext(),
                new TACAnalyticsEvent("_tac_share_page_view"));
    }

    /**
     * Records a tap on a channel, named by channelName, before the share is started.
     */
    static void trackButtonPush(int channel) {
        TACAnalyticsService service = TACAnalyticsService.getInstance();
        Properties properties = new Properties();
        properties.put("target", channelName(channel));
        service.trackEvent(
                TACApplication.getAppContext(), new TACAnalyticsEvent("_tac_share_button_push", properties));
    }

    static void trackShareSuccess(int channel) {
        TACAnalyticsService service = TACAnalyticsService.getInstance();
        Properties properties = new Properties();
        properties.put("target", channelName(channel));
        service.trackEvent(
                TACApplication.getAppContext(), new TACAnalyticsEvent("_tac_share_success", properties));
    }

    static void scheduleCountdown(int channel, String transaction) {
        // 60秒后触发share_success
        QCloudLogger.d("tacApp", "countdown for : channel = %d, transaction = %s", channel, transaction);
        // The channel is the message's what and the transaction its obj, so removal can match this
        // exact countdown.
        Message message = handler.obtainMessage(channel, transaction);
        handler.sendMessageDelayed(message, 1 * 60 * 1000L);
    }

    /**
     * Matches by channel and by transaction object identity; passing null for the transaction
     * removes every pending countdown for that channel.
     */
    public static void removePendingWaitingMessage(int channel, String transaction) {
        QCloudLogger.d("tacApp", "remove countdown for : channel = %d, transaction = %s", channel, transaction);
        handler.removeMessages(channel, transaction);
    }

    /**
     * Unknown IDs, including 99, map to "Others"; 3 has a name here though the default chooser
     * shows no button for it.
     */
    private static String channelName(int channel) {
        String targetValue = "Others";

        switch (channel) {
            case 4:
                targetValue = "QQ";
                break;
            case 5:
                targetValue = "QZone";
                break;
            case 1:
                targetValue = "WechatSession";
                break;
            case 2:
                targetValue = "WechatTimeline";
                break;
            case 3:
                targetValue = "WechatFavorite";
                break;
            case 6:
                targetValue = "Weibo";
                break;
            default:
                break;
        }

        return targetValue;
    }

}
