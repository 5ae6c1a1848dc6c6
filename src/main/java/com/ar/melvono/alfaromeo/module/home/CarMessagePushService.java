/*
 * Handles vehicle and general push messages from TXPushManager, showing them as system
 * notifications or in-app toasts and opening a screen when one is tapped. The single instance
 * registers three listeners when it is created. Vehicle pushes become notifications when
 * ActivityStackManager's start count is zero or less; otherwise they become a toast on the top
 * activity, except for two screen and type pairs that are dropped. General pushes always go to
 * createANotification. getIntent maps a push type and VIN to a router intent, and both
 * notification taps and offline banner clicks use it.
 */
package com.ar.melvono.alfaromeo.module.home;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.ar.melvono.alfaromeo.R;
import com.ar.melvono.alfaromeo.account.service.AccountServices;
import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.ar.melvono.alfaromeo.personal.utils.VehiclelInfoUtils;
import com.tencent.cloud.iov.push.TXClickOfflinePushMsgListener;
import com.tencent.cloud.iov.push.TXCommonNotificationPushListener;
import com.tencent.cloud.iov.push.TXNotificationPushListener;
import com.tencent.cloud.iov.push.TXPushManager;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.lifecycle.ActivityStackManager;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;
import com.tencent.cloud.uikit.utils.MsgCustomeDialogUtils;

import java.util.List;

/**
 * 消息推送服务数据处理
 */
public class CarMessagePushService {

    /**
     * volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile CarMessagePushService sInstance;

    /**
     * Each listener is created and registered at most once; the null checks in initListener skip
     * registration if the field is already set.
     */
    private TXNotificationPushListener listener;

    private TXCommonNotificationPushListener commonMsglistener;

    private TXClickOfflinePushMsgListener clickOfflinePushMsgListener;

    //通知栏通知
    private NotificationManager manager;

    /**
     * Notification counter: it is incremented before each post, so every notification gets a new
     * id and earlier ones are not replaced. With the starting value 1, the first PendingIntent
     * uses request code 2 and the first notification is posted as id 2.
     */
    private int id = 1;

    /**
     * The first call builds the instance and so registers all three listeners; later calls return
     * that same instance.
     */
    public static CarMessagePushService getInstance() {
        if (sInstance == null) {
            synchronized (CarMessagePushService.class) {
                if (sInstance == null) {
                    sInstance = new CarMessagePushService();
                }
            }
        }
        return sInstance;
    }

    private CarMessagePushService() {
        initListener();
    }

    private void initListener() {
        if (listener == null) {
            listener = new TXNotificationPushListener() {
                @Override
                public void onReceiveCallback(int isRemind, String vin, String message, String content) {
                    try {
                        // A start count of zero or less takes the system notification path;
                        // otherwise the push is shown as a toast.
                        if (ActivityStackManager.getInstance().getStartCount()<=0){
                            createANotification(isRemind,vin,message,content);
                        }else {
                            Context context= ActivityStackManager.getInstance().getTopActivity();
                            // On VehicleActiveActivity every push type except 7 is dropped, so
                            // type 7 still becomes a toast there.
                            if((context!=null)
                                    &&("com.ar.melvono.alfaromeo.binding.activity.VehicleActiveActivity".equals(context.getClass().getName()))
                                    &&(7!=isRemind)
                                    ){
                                return;
                            }
                            // On VehicleDetailActivity only type 10 is dropped.
                            if ((context!=null)
                                    &&("com.ar.melvono.alfaromeo.binding.activity.VehicleDetailActivity".equals(context.getClass().getName())&&(10==isRemind))

                                    ){
                                return;
                            }
                            // Without a top activity the AccountServices context is used; if
                            // neither is available, the push is dropped.
                            if (context == null) {
                                context = AccountServices.getContext();
                                if (context == null) {
                                    return;
                                }
                            }
                            MsgCustomeDialogUtils.showToast(context, content, true);
                        }
                    }catch (Exception e){
                        // Exceptions from either path are logged here and are not passed back to
                        // the push library's callback.
                        Log.e("CarMessagePushService", "push message handling failed", e);
                    }

                }
            };
            TXPushManager.getInstance().addListener(listener);
        }
        if (commonMsglistener == null) {
            // General pushes use title as the heading and subTitle as the text; content and
            // pushType are unused. Type -1 and an empty VIN make getIntent match no vehicle and
            // return null from its default case, so these notifications open nothing when tapped.
            commonMsglistener = new TXCommonNotificationPushListener() {
                @Override
                public void onReceiveCallback(String title, final String subTitle, String content, int pushType) {
                    createANotification(-1,"",title,subTitle);

                }
            };
            TXPushManager.getInstance().addListener(commonMsglistener);
        }

        if (clickOfflinePushMsgListener == null) {
            // Offline banner clicks go straight to clickOfflinePushMsg, which handles a null
            // context.
            clickOfflinePushMsgListener = new TXClickOfflinePushMsgListener() {
                @Override
                public void onClickOfflinePushMsgCallback(Context context, int isRemind, String vin, String message, String content) {
                    clickOfflinePushMsg(context, isRemind, vin, message, content);
                }
            };
            TXPushManager.getInstance().addListener(clickOfflinePushMsgListener);
        }
    }


    /**
     * Builds and posts one notification with message as the title and content as the text, using
     * the top activity or else the AccountServices context; with neither it posts nothing. content
     * must not be null, since its length picks the style.
     */
    public void createANotification(int isRemind,String vin,String message,String content){
        Context context=ActivityStackManager.getInstance().getTopActivity();
        if (context == null) {
            context = AccountServices.getContext();
            if (context == null) {
                return;
            }
        }
        // The manager comes from the first usable context and is reused on later calls.
        if (manager == null) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setContentTitle(message)
                .setWhen(System.currentTimeMillis()).setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true);
        //内容超过30个字符时使用折行样式
        if (content.length() > 30) {
            // Example: content of 31 characters uses expanded big text, while content of exactly
            // 30 goes in as plain content text.
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(content);
            builder.setStyle(bigTextStyle);
        }else {
            builder.setContentText(content);
        }
        // Type 10 never gets a tap action; other types get one only when getIntent returns an
        // intent.
        if(isRemind!=10){
            Intent clickIntent = getIntent(isRemind,vin);
            if (null != clickIntent) {
                // The request code id + 1 equals the id this notification is posted with below, so
                // each notification keeps its own PendingIntent; FLAG_UPDATE_CURRENT replaces the
                // extras if a code repeats.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, id + 1, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendingIntent);
            }
        }

        // From API 26 a notification needs a channel, so high-importance channel "1" is created on
        // each call; creating an existing channel again does not add a second one.
        if (Build.VERSION.SDK_INT >= 26) {
            String channelId = "1";
            String channelName = "channel_name";
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
            builder.setChannelId(channelId);
        }
        id++;
        Notification notification = builder.build();
        manager.notify(id, notification);
    }

    /**
     * Finds the vehicle with a matching VIN in the cached vehicle list and builds the router
     * intent for the push type, or returns null for types with no screen. vin must not be null,
     * since equals is called on it.
     */
    private Intent getIntent( int isRemind, String vin) {
        List<CarListResponse.CarListBean> carListBeans=VehiclelInfoUtils.getInstance().getVehicleInfo().getCarList();
        CarListResponse.CarListBean carListBean=null;
        for (CarListResponse.CarListBean bean:carListBeans) {
            if(vin.equals(bean.getVin())){
                carListBean=bean;
                break;
            }
        }
        // An unknown VIN falls back to an empty bean so the switch can still run; the vehicle
        // fields stored or passed below then come from that empty bean.
        if(carListBean==null){
            carListBean=new CarListResponse.CarListBean();
        }
        Intent intent = null;
        switch (isRemind) {
            // Types 1 to 4 open the message screen and save the vehicle's din, VIN, plate,
            // nickname, car type and image URL to shared preferences for that screen; only type 1
            // also puts messageType 1 as an intent extra. The preference key messageType holds the
            // car type and is separate from that extra.
            case 1:
                intent = Router.fromPath("/message/main");
                intent.putExtra("messageType",1);
                TXSharedPreferencesUtils.setValue("messageDin", carListBean.getDin());
                TXSharedPreferencesUtils.setValue("messageVin", vin);
                TXSharedPreferencesUtils.setValue("messagePlate", carListBean.getPlateNumber());
                TXSharedPreferencesUtils.setValue("messageNickname", carListBean.getCarNick());
                TXSharedPreferencesUtils.setValue("messageType", carListBean.getCarType());
                TXSharedPreferencesUtils.setValue("messagePhoto", carListBean.getCarTypeImageUrl());
                break;
            case 2:
                intent = Router.fromPath("/message/main");
                TXSharedPreferencesUtils.setValue("messageDin", carListBean.getDin());
                TXSharedPreferencesUtils.setValue("messageVin", vin);
                TXSharedPreferencesUtils.setValue("messagePlate", carListBean.getPlateNumber());
                TXSharedPreferencesUtils.setValue("messageNickname",carListBean.getCarNick());
                TXSharedPreferencesUtils.setValue("messageType", carListBean.getCarType());
                TXSharedPreferencesUtils.setValue("messagePhoto",carListBean.getCarTypeImageUrl());
                break;
            // Types 6, 7 and 9 open vehicle detail for the din, with isCurrent false.
            case 6:
                intent = Router.fromPath("/vehicle/detail");
                intent.putExtra("din",carListBean.getDin());
                intent.putExtra("isCurrent",false);
                break;
            case 7:
                intent = Router.fromPath("/vehicle/detail");
                intent.putExtra("din",carListBean.getDin());
                intent.putExtra("isCurrent",false);
                break;
            case 9:
                intent = Router.fromPath("/vehicle/detail");
                intent.putExtra("din",carListBean.getDin());
                intent.putExtra("isCurrent",false);
                break;
            case 3:
                intent = Router.fromPath("/message/main");
                TXSharedPreferencesUtils.setValue("messageDin", carListBean.getDin());
                TXSharedPreferencesUtils.setValue("messageVin", vin);
                TXSharedPreferencesUtils.setValue("messagePlate", carListBean.getPlateNumber());
                TXSharedPreferencesUtils.setValue("messageNickname",carListBean.getCarNick());
                TXSharedPreferencesUtils.setValue("messageType", carListBean.getCarType());
                TXSharedPreferencesUtils.setValue("messagePhoto",carListBean.getCarTypeImageUrl());
                break;
            case 4:
                intent = Router.fromPath("/message/main");
                TXSharedPreferencesUtils.setValue("messageDin", carListBean.getDin());
                TXSharedPreferencesUtils.setValue("messageVin", vin);
                TXSharedPreferencesUtils.setValue("messagePlate", carListBean.getPlateNumber());
                TXSharedPreferencesUtils.setValue("messageNickname",carListBean.getCarNick());
                TXSharedPreferencesUtils.setValue("messageType", carListBean.getCarType());
                TXSharedPreferencesUtils.setValue("messagePhoto",carListBean.getCarTypeImageUrl());
                break;
            // Any other type, such as 5, 8, 10 or -1, yields null.
            default:
                break;
        }

        return intent;
    }


    /**
     * 点击横幅推送消息，打开指定界面
     */
    public void clickOfflinePushMsg(Context cxt, int isRemind, String vin, String message, String content) {
        // A null context falls back to ActivityStackManager's activity; if that is also null, no
        // screen opens.
        if (cxt == null) {
            cxt = ActivityStackManager.getInstance().getActivity();
        }
        if (cxt == null) {
            return;
        }
        Intent intent = getIntent(isRemind, vin);
        // 没有对应界面的消息类型不跳转
        if (intent == null) {
            return;
        }
        cxt.startActivity(intent);
    }
}
