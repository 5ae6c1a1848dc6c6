/*
 * Runs push delivery for the app as one shared instance. init stores the config, builds the IM
 * login and user-status callbacks, installs the IM message listeners and picks a business id for
 * the device manufacturer. connect then fetches an IM signature, logs into the IM service and
 * registers with the manufacturer's push SDK; any token that SDK returns is cached and handed to
 * IM for offline pushes. Payloads from IM messages, IM offline notifications and the Huawei
 * receiver's content action all pass through parsePushExtData, which dispatches by a numeric type
 * to single-slot listeners and to a per-command map. The listener collections stay null until init
 * succeeds in the main process, so registrations made earlier are ignored.
 */
package com.tencent.cloud.iov.push;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.heytap.mcssdk.PushManager;
import com.heytap.mcssdk.callback.PushAdapter;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.push.hms.HMSAgent;
import com.tencent.cloud.iov.push.hms.HuaweiPushReceiver;
import com.tencent.cloud.iov.push.hms.common.handler.ConnectHandler;
import com.tencent.cloud.iov.push.hms.core.handler.GetTokenHandler;
import com.tencent.cloud.iov.push.repo.im.IMInfo;
import com.tencent.cloud.iov.push.repo.im.IMRepository;
import com.tencent.cloud.iov.util.GetHostUtils;
import com.tencent.cloud.iov.util.SystemUtils;
import com.tencent.cloud.iov.util.rx.SimpleObserver;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMOfflinePushListener;
import com.tencent.imsdk.TIMOfflinePushNotification;
import com.tencent.imsdk.TIMOfflinePushToken;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.log.QLog;
import com.tencent.mars.xlog.Log;
import com.tencent.qcloud.netwrapper.qal.QALSDKManager;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class TXPushManager {
    private static final String TAG = TXPushManager.class.getSimpleName();
    /**
     * Preference key for the last vendor push token. The OPPO and Huawei paths write it, login
     * success re-sends it, and the Huawei path skips a token request while it is non-empty.
     */
    private static final String PUSH_TOKEN_KEY = "push_token_key";
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same state.
     */
    private static TXPushManager sInstance = new TXPushManager();

    private Application mApplication = null;
    private Context mContext = null;
    /**
     * Business id paired with every token in setTIMOfflinePushToken. It stays 0 when init has not
     * run or the manufacturer matches none of the branches in initPlatformPushServer.
     */
    private int mBusinessId = 0;
    /**
     * True from a successful IM login until the next login error, forced offline, signature expiry
     * or successful disConnect. addPushStatusListener uses it to replay success to late
     * subscribers.
     */
    private boolean isConnected = false;
    private IMInfo mIMInfo = null;
    private TIMCallBack mTIMCallBack = null;
    private TXPushConfig mTXPushConfig = null;
    private TIMUserConfig mTIMUserConfig = null;
    /**
     * One listener per command number, where the command is data.type in a payload. Null before
     * init and after destroy.
     */
    private Map<Integer, TXPushListener> mTXPushListeners = null;
    /**
     * This field and the three other single-slot listeners below are each replaced by a later
     * addListener call; passing null clears the slot.
     */
    private TXNotificationPushListener mNotificationListeners;
    /**
     * Notified after the list listeners on every connect callback; only one can be set at a time.
     */
    private TXPushStatusListener mReLoginListener = null;
    private TXCommonNotificationPushListener mCommonNotificationListeners;
    private TXChangePasswrodPushListener mChangePasswrodListeners;
    private TXClickOfflinePushMsgListener mOfflinePushMsgListener;
    private HuaweiPushReceiver.IPushCallback mHuaWeiPushCallback = null;
    private List<TXPushStatusListener> mTXPushStatusListeners = null;
    private List<ImUserStatusListener> mImUserStatusListeners = null;
    private TIMMessageListener mTIMMessageListener = null;
    /**
     * Lowercased with Locale.ENGLISH so that comparisons with "huawei", "xiaomi" and the others do
     * not depend on the device locale's case rules.
     */
    private String mVendor = Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);

    private TXPushManager() {

    }

    public static TXPushManager getInstance() {
        return sInstance;
    }

    public IMInfo getIMInfo() {
        return mIMInfo;
    }

    /**
     * init uses this check to refuse setup in any process other than the main one.
     */
    public static boolean isMainProcess(Context context) {
        return QALSDKManager.isMainProcess(context);
    }

    /**
     * Replaces any earlier listener for the same cmd. Before init the map is null, so the call
     * does nothing but still returns this for chaining.
     */
    public TXPushManager addListener(int cmd, TXPushListener listener) {
        if (mTXPushListeners != null && listener != null) {
            mTXPushListeners.put(cmd, listener);
        }

        return this;
    }

    /**
     * Unlike the per-command map, this keeps only the latest listener for notification commands 3
     * to 5.
     */
    public TXPushManager addListener(TXNotificationPushListener listener) {
        mNotificationListeners = listener;
        return this;
    }

    public TXPushManager addListener(TXCommonNotificationPushListener listener) {
        mCommonNotificationListeners = listener;
        return this;
    }

    public TXPushManager addListener(TXChangePasswrodPushListener listener) {
        mChangePasswrodListeners = listener;
        return this;
    }

    public TXPushManager addListener(TXClickOfflinePushMsgListener listener) {
        mOfflinePushMsgListener = listener;
        return this;
    }

    /**
     * Removes whatever listener is under cmd, whoever registered it.
     */
    public TXPushManager removeListener(int cmd) {
        if (mTXPushListeners != null && mTXPushListeners.containsKey(cmd)) {
            mTXPushListeners.remove(cmd);
        }

        return this;
    }

    /**
     * Removes the listener for cmd only if it is still this one, so a screen going away does not
     * take the listener that a later screen put in its place.
     */
    public TXPushManager removeListener(int cmd, TXPushListener listener) {
        if (mTXPushListeners != null && listener != null) {
            mTXPushListeners.remove(cmd, listener);
        }

        return this;
    }

    /**
     * If a login has already succeeded, the new listener at once gets code 0 with "success", so
     * subscribers that arrive late do not miss the current state.
     */
    public TXPushManager addPushStatusListener(TXPushStatusListener listener) {
        if (mTXPushStatusListeners != null && listener != null) {
            mTXPushStatusListeners.add(listener);
            if (isConnected) {
                listener.onConnectCallback(0, "success");
            }
        }

        return this;
    }

    public TXPushManager removePushStatusListener(TXPushStatusListener listener) {
        if (mTXPushStatusListeners != null && listener != null) {
            mTXPushStatusListeners.remove(listener);
        }

        return this;
    }

    /**
     * These listeners hear about forced offline, signature expiry and signature-fetch failures
     * with the server code.
     */
    public void addImUserStatusListener(ImUserStatusListener listener){
        if(listener != null && mImUserStatusListeners != null){
            mImUserStatusListeners.add(listener);
        }
    }

    public void removeUserStatusListener(ImUserStatusListener listener){
        if(mImUserStatusListeners.contains(listener)){
            mImUserStatusListeners.remove(listener);
        }
    }

    /**
     * Returns this without changing any state when the config is null or the process is not the
     * main one. A second successful call creates new collections, so listeners registered before
     * it are dropped.
     */
    public TXPushManager init(Application application, TXPushConfig pushConfig) {
        if(pushConfig == null){
            Log.e(TAG, "init push manager failed, pushConfig is null");
            return this;
        }

        if(!isMainProcess(application.getApplicationContext())){
            Log.e(TAG, "init push manager failed, reason: current process is not the main process");
            return this;
        }

        // Copy-on-write lists let the dispatch loops iterate over a snapshot while listeners are
        // added or removed, and the concurrent map allows lookups while it changes.
        mTXPushListeners = new ConcurrentHashMap<>();
        mTXPushStatusListeners = new CopyOnWriteArrayList<>();
        mImUserStatusListeners = new CopyOnWriteArrayList<>();
        mApplication = application;
        mContext = application.getApplicationContext();
        // User config passed to both login and autoLogin. Forced offline and signature expiry both
        // clear isConnected, report code 1 to status listeners, then notify the IM user-status
        // listeners.
        mTIMUserConfig = new TIMUserConfig().setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                Log.e(TAG, "onForceOffline");
                isConnected = false;
                handleConnectCallback(1, "failed");
                for (ImUserStatusListener listener:mImUserStatusListeners) {
                    listener.onForceOffline();
                }
            }

            @Override
            public void onUserSigExpired() {
                Log.e(TAG, "onUserSigExpired");
                isConnected = false;
                handleConnectCallback(1, "failed");
                for (ImUserStatusListener listener:mImUserStatusListeners) {
                    listener.onUserSigExpired();
                }
            }
        });

        // Login callback used by connectTIMPushServer and autoLogin. Failure reports code 1, and
        // success reports code 0 and then binds vendor push.
        mTIMCallBack = new TIMCallBack() {
            @Override
            public void onError(int errCode, String errMsg) {
                Log.e(TAG, "tim login error, code[%d], desc[%s]", errCode, errMsg);
                isConnected = false;
                handleConnectCallback(1, "failed");
                // Only error code 6226 leads to a retry through connect, which fetches a new
                // signature before logging in again. Every other code only reports failure.
                if(6226 == errCode){
                    TXPushManager.this.connect();
                }
            }

            @Override
            public void onSuccess() {
                Log.e(TAG, "tim login success");
                isConnected = true;
                handleConnectCallback(0, "success");
                connectPlatformPushServer();
                // Despite the local name, this reads the shared token key that both the OPPO and
                // Huawei paths write, so a token cached earlier is bound to this login.
                String oppoToken = TXSharedPreferencesUtils.getValue(PUSH_TOKEN_KEY);
                if (!TextUtils.isEmpty(oppoToken)) {
                    setTIMOfflinePushToken(oppoToken);
                }
            }
        };

        // Installs the offline-notification and message listeners. The message listener is guarded
        // inside, so repeated init does not register it twice.
        initInnerListener();

        mTXPushConfig = pushConfig;
        // Sets only mBusinessId and, on Huawei devices, the agent. Registration with the vendor
        // service waits until connect or login success.
        initPlatformPushServer();

        return this;
    }

    /**
     * Logs out, then nulls the per-command map so addListener(cmd, ...) is ignored until init runs
     * again. The single-slot and status listeners are left in place.
     */
    public void destroy() {
        disConnect();

        if (mTXPushListeners != null) {
            mTXPushListeners.clear();
            mTXPushListeners = null;
        }

        // The brand comes from SystemUtils here, not from mVendor, so this check is separate from
        // the manufacturer string used elsewhere.
        String brand = SystemUtils.getDeviceBrand();
        if ("huawei".equalsIgnoreCase(brand)) {
            if (mHuaWeiPushCallback != null) {
                HuaweiPushReceiver.unRegisterPushCallback(mHuaWeiPushCallback);
            }

            HMSAgent.destroy();
        }
    }

    /**
     * Fetches the IM info on an io thread and handles it on the main thread. A nonzero code or
     * missing data reports failure with the server code. Otherwise it logs into IM and registers
     * vendor push.
     */
    public void connect() {
        IMRepository.getInstance().getUserSig().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseResponse<IMInfo>>() {
                    @Override
                    public void onNext(BaseResponse<IMInfo> response) {
                        super.onNext(response);
                        // Assigned before the check, so after a failed fetch getIMInfo returns
                        // whatever the response carried, possibly null.
                        mIMInfo = response.getData();
                        if (response.getCode() != 0 || mIMInfo == null) {
                            Log.e(TAG, "get push user sig failed, response[%s]", response.toString());
                            handleConnectFailedError(response.getCode());
                        } else {
                            connectTIMPushServer();
                            connectPlatformPushServer();
                        }
                    }
                });
    }

    /**
     * Overwrites any earlier token under the single shared key.
     */
    public void saveOfflinePushToken(String token) {
        TXSharedPreferencesUtils.setValue(PUSH_TOKEN_KEY, token);
    }

    /**
     * The top-level JSON may carry title, text, imageUrl, clickAction and data, where clickAction
     * and data are themselves JSON strings that are parsed again. Any command that is not handled
     * by the clickType 1 return ends at the per-command map with the raw data string. For example,
     * a data string of {"type":4} reaches the notification listener with 4 and then map listener
     * 4.
     */
    public void parsePushExtData(String extData) {
        int cmd = -1;
        String content = "";
        String title = null;
        String text = null;
        String imageUrl = null;
        String vin = null;
        int clickType = -1;
        try {
            if (GetHostUtils.isShowLog()){
                android.util.Log.e("IM推送","接收到推送信息:" + extData);
            }
            JSONObject jsonObject = new JSONObject(extData);
            if (jsonObject.has("title")) {
                title = jsonObject.getString("title");
            }

            if (jsonObject.has("imageUrl")) {
                imageUrl = jsonObject.getString("imageUrl");
            }

            if (jsonObject.has("text")) {
                text = jsonObject.getString("text");
            }

            if (jsonObject.has("clickAction")) {
                String clickActionStr = jsonObject.getString("clickAction");
                // If this string is not valid JSON, control jumps to the catch with clickType
                // still -1, so the payload falls through to map listener -1 with empty content.
                JSONObject clickActionObject = new JSONObject(clickActionStr);
                if (clickActionObject.has("type")) {
                    clickType = clickActionObject.getInt("type");

                }
            }

            // clickType 1 only goes to the common-notification listener, which needs a non-empty
            // title and text, and returns before any command dispatch.
            if(clickType == 1){
                if (mCommonNotificationListeners != null && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(text)) {
                    mCommonNotificationListeners.onReceiveCallback(title, text, imageUrl ,clickType);
                }
                return;
            }

            // the top-level type is only read; the command comes from the data object
            if (jsonObject.has("type")) {
                jsonObject.getInt("type");
            }

            if (jsonObject.has("data")) {
                content = jsonObject.getString("data");
            }

            // A missing data field leaves content empty, which JSONObject rejects. The catch then
            // sends "" to the listener under -1, if one is registered.
            JSONObject dataObject = new JSONObject(content);
            if (dataObject.has("type")) {
                cmd = dataObject.getInt("type");
            }

            // Commands 3, 4 and 5 go to the notification listener, when one is set, with the vin
            // from data and the title and text from the top level.
            if (cmd == 3 || cmd == 4 || cmd == 5) {
                if (mNotificationListeners != null) {
                    if (dataObject.has("vin")) {
                        vin = dataObject.getString("vin");
                    }
                    if (jsonObject.has("title")) {
                        title = jsonObject.getString("title");
                    }
                    if (jsonObject.has("text")) {
                        text = jsonObject.getString("text");
                    }
                    int notifyType = cmd;
                    // For command 5 the reported type is shifted by availableStatus: with
                    // availableStatus 2, notifyType is 5 + 2 = 7. Without the field it stays 5.
                    if (cmd == 5) {
                        String type5Obj = "";
                        if (dataObject.has("type5data")) {
                            type5Obj = dataObject.getString("type5data");
                        }
                        // A missing type5data leaves an empty string that fails to parse. The
                        // notification listener is then skipped, but map listener 5 still gets the
                        // content after the catch.
                        JSONObject type5data = new JSONObject(type5Obj);
                        if (type5data.has("availableStatus")) {
                            notifyType += type5data.getInt("availableStatus");
                        }
                    }
                    mNotificationListeners.onReceiveCallback(notifyType, vin, title, text);
                }
            } else if (cmd == 6) {
                if (mChangePasswrodListeners != null) {
                    String type6Obj = "";
                    if (dataObject.has("type6Data")) {
                        type6Obj = dataObject.getString("type6Data");
                    }
                    JSONObject type6data = new JSONObject(type6Obj);
                    // Stays -1 when type6Data has no logoutReason. A missing type6Data throws, so
                    // the change-password listener is skipped but map listener 6 still runs.
                    int logoutReason = -1;
                    if (type6data.has("logoutReason")) {
                        logoutReason = type6data.getInt("logoutReason");
                    }
                    mChangePasswrodListeners.onReceiveCallback(logoutReason);
                }
            }

        } catch (Exception e) {
            // clickType is 1 here only if clickAction parsed before the failure, so the common
            // notification is retried. Any other payload continues to the map with whatever cmd
            // was read.
            Log.e(TAG, "parse push info failed", e);
            if(clickType == 1){
                if (mCommonNotificationListeners != null && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(text)) {
                    mCommonNotificationListeners.onReceiveCallback(title, text, imageUrl ,clickType);
                }
                return;
            }
        }

        // Runs for every command, including 3 to 6 after their own listeners. The null check
        // covers calls made before init or after destroy.
        TXPushListener listener = mTXPushListeners != null ? mTXPushListeners.get(cmd) : null;
        if (listener != null) {
            listener.onReceiveCallback(content);
        }
    }

    /**
     * Same parse with no Context, so the click listener receives null for it.
     */
    public void parseOfflinePushMsgExtData(String extData) {
        parseOfflinePushMsgExtData(null, extData);
    }
    /**
     * Handles taps on offline notifications. Only commands 3 to 5 reach the click listener,
     * command 5 is shifted by availableStatus as in parsePushExtData, and the per-command map is
     * never consulted. A parse failure is only logged.
     */
    public void parseOfflinePushMsgExtData(Context context,String extData) {
        int cmd = -1;
        String content = "";
        String title = null;
        String text = null;
        int type5availableStatus = -1;
        try {
            if (GetHostUtils.isShowLog()){
                android.util.Log.e("IM推送","接收到推送信息:" + extData);
            }
            JSONObject jsonObject = new JSONObject(extData);
            if (jsonObject.has("data")) {
                content = jsonObject.getString("data");
            }
            JSONObject dataObject = new JSONObject(content);
            if (dataObject.has("type")) {
                cmd = dataObject.getInt("type");
            }

            // Any other command, including 6, is ignored on this path.
            if (cmd == 3 || cmd == 4 || cmd == 5) {
                if (mOfflinePushMsgListener != null) {
                    String vin = null;
                    if (dataObject.has("vin")) {
                        vin = dataObject.getString("vin");
                    }
                    if (jsonObject.has("title")) {
                        title = jsonObject.getString("title");
                    }
                    if (jsonObject.has("text")) {
                        text = jsonObject.getString("text");
                    }
                    if (cmd == 5) {
                        String type5Obj = "";
                        if (dataObject.has("type5data")) {
                            type5Obj = dataObject.getString("type5data");
                        }
                        JSONObject type5data = new JSONObject(type5Obj);
                        if (type5data.has("availableStatus")) {
                            type5availableStatus = type5data.getInt("availableStatus");
                            // Example: with type 5 and availableStatus 1, the listener receives
                            // cmd 6. type5availableStatus keeps the raw value, but only the sum is
                            // passed on.
                            cmd += type5availableStatus;
                        }
                    }
                    mOfflinePushMsgListener.onClickOfflinePushMsgCallback(context, cmd, vin, title, text);
                }
            }

        } catch (Exception e) {
            Log.e(TAG, "parse push info failed", e);
        }
    }
    /**
     * Reads the app id and account type from mIMInfo, so mIMInfo must be filled first.
     * connectTIMPushServer and autoLogin both call this right before they log in.
     */
    private void initTIM() {
        //初始化 SDK 基本配置
        TIMSdkConfig config = new TIMSdkConfig(mIMInfo.getAppId());
        config.setAccoutType(mIMInfo.getAccType());
        config.setServiceEnabled(false);

        //初始化 SDK
        TIMManager.getInstance().init(mContext, config);
    }

    /**
     * Rebuilds the login info from a stored map and logs in again without fetching a new
     * signature. Existing mIMInfo fields are overwritten in place.
     */
    public void autoLogin() {
        if (mIMInfo == null){
            mIMInfo = new IMInfo();
        }
            // With no stored map it returns without logging in and without firing any callback.
            Map<String, String> dataMap = TXSharedPreferencesUtils.getMap("lite_im_login_info");
            if (dataMap == null) {
                return;
            }
            // A missing or non-numeric app id or account type makes Integer.parseInt throw
            // NumberFormatException, which leaves this method before any login.
            mIMInfo.setAppId(Integer.parseInt(dataMap.get("lite_im_app_id")));
            mIMInfo.setAccType(Integer.parseInt(dataMap.get("accType")));
            mIMInfo.setIdentifier(dataMap.get("lite_im_identifier"));
            mIMInfo.setUserSig(dataMap.get("lite_im_user_sig"));

            initTIM();
            TIMManager.getInstance().autoLogin(mIMInfo.getIdentifier(), mTIMUserConfig, mTIMCallBack);

    }


    public void logout() {
        TIMManager.getInstance().logout(mTIMCallBack);
    }

    /**
     * Both IM entry points decode ext bytes with the platform default charset and pass the text to
     * parsePushExtData.
     */
    private void initInnerListener() {
        TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
            @Override
            public void handleNotification(TIMOfflinePushNotification notification) {
                if (notification == null) {
                    return;
                }

                if (notification.getExt() == null) {
                    return;
                }
                parsePushExtData(new String(notification.getExt()));
            }
        });

        // The offline listener is set again on every call, but the message listener is added only
        // once, so a second init does not parse each message twice.
        if (mTIMMessageListener != null) {
            return;
        }
        mTIMMessageListener = new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> timMessages) {

                if (timMessages == null || timMessages.isEmpty()) {
                    return false;
                }

                int count = timMessages.size();
                for (int i = 0; i < count; i++) {
                    TIMMessage message = timMessages.get(i);
                    // Messages without offline push settings, or with an empty ext, are skipped.
                    // Only messages that carry a payload reach the parser.
                    if (message.getOfflinePushSettings() == null) {
                        Log.w(TAG, "onNewMessages: OfflinePushInfo is empty!");
                        continue;
                    }
                    byte[] extData = message.getOfflinePushSettings().getExt();
                    if (extData == null || extData.length <= 0) {
                        Log.w(TAG, "onNewMessages: extData is empty!");
                        continue;
                    }

                    parsePushExtData(new String(extData));
                }
                // 默认需要返回false or null，让消息数据继续回调到 onNewMessage
                return false;
            }
        };
        TIMManager.getInstance().addMessageListener(mTIMMessageListener);
    }

    /**
     * Clears isConnected only when logout succeeds. Neither outcome notifies status listeners, so
     * destroy is silent to them.
     */
    private void disConnect() {
            TIMManager.getInstance().logout(new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    Log.e(TAG, "tim loginStatusInvalid error, code[%d], desc[%s]", i, s);
                }

                @Override
                public void onSuccess() {
                    Log.i(TAG, "tim loginStatusInvalid success");
                    isConnected = false;
                }
            });
    }

    /**
     * Uses the identifier and signature that connect just stored in mIMInfo, and reinitializes the
     * SDK before each login.
     */
    private void connectTIMPushServer() {
        String userId = mIMInfo.getIdentifier();
        String userSig = mIMInfo.getUserSig();

        initTIM();
        TIMManager.getInstance().login(userId, userSig, mTIMUserConfig, mTIMCallBack);
    }

    /**
     * Chooses the business id by manufacturer. For Xiaomi, OPPO and Meizu the config arrays hold
     * the id at index 0 and two credentials at indexes 1 and 2, which connectPlatformPushServer
     * uses. Any other manufacturer leaves the id at 0.
     */
    private void initPlatformPushServer() {
        if ("huawei".equals(mVendor)) {
            HMSAgent.init(mApplication);
            mBusinessId = mTXPushConfig.getHuaWeiBusinessId();
        } else if ("xiaomi".equals(mVendor)) {
            String[] xiaoMiConfig = mTXPushConfig.getXiaoMiConfig();
            // A non-numeric first element makes Integer.parseInt throw out of init, after the
            // listeners are already set up.
            mBusinessId = Integer.parseInt(xiaoMiConfig[0]);
        } else if ("vivo".equals(mVendor)) {
            mBusinessId = mTXPushConfig.getVIVOConfig();
        } else if ("oppo".equals(mVendor)) {
            String[] businessArr = mTXPushConfig.getOppoBusinessId();
            mBusinessId = Integer.parseInt(businessArr[0]);
        } else if ("meizu".equals(mVendor)) {
            String[] businessArr = mTXPushConfig.getMeiZuBusinessId();
            mBusinessId = Integer.parseInt(businessArr[0]);
        }
    }

    /**
     * Registers with the push SDK for this manufacturer. The Huawei token arrives later through
     * the receiver callback, and OPPO returns its token in onRegister. On Xiaomi and Meizu this
     * method only calls register.
     */
    private void connectPlatformPushServer() {
        if ("huawei".equals(mVendor)) {
            registerHuaWeiPushCallback();
            HMSAgent.connect(new ConnectHandler() {
                @Override
                public void onConnect(int i) {
                    Log.i(TAG, "hms agent connect, result[%d]", i);
                    if (i == 0) {
                        // A token is requested only when none is cached, because login success
                        // already re-binds a cached token.
                        String token = TXSharedPreferencesUtils.getValue(PUSH_TOKEN_KEY);
                        if (TextUtils.isEmpty(token)) {
                            HMSAgent.Push.getToken(new GetTokenHandler() {
                                @Override
                                public void onResult(int i) {
                                    Log.i(TAG, "get hms token, result[%d]", i);
                                }
                            });
                        }
                    }
                }
            });
        } else if ("xiaomi".equals(mVendor)) {
            String[] xiaoMiConfig = mTXPushConfig.getXiaoMiConfig();
            MiPushClient.registerPush(mContext, xiaoMiConfig[1], xiaoMiConfig[2]);
        } else if ("vivo".equals(mVendor)) {
            PushClient.getInstance(mApplication).initialize();
            PushClient.getInstance(mApplication).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    // 开关状态处理， 0代表成功
                    if (state == 0) {
                        PushClient.getInstance(mApplication).getRegId();
                    }else{
                        QLog.i(TAG,"vivopush open vivo push fail state = " + state);
                    }
                }
            });
        } else if ("oppo".equals(mVendor)) {
            //判断sdk是否支持推送
            if (!PushManager.isSupportPush(mApplication)) {
                return;
            }
            // Index 0 was the business id; indexes 1 and 2 are the credentials passed to register.
            String[] oppoConfig = mTXPushConfig.getOppoBusinessId();
            PushManager.getInstance().register(mApplication, oppoConfig[1], oppoConfig[2], new PushAdapter() {
                @Override
                public void onRegister(int responseCode, String registerID) {
                    super.onRegister(responseCode, registerID);
                    // Only response code 0 caches the id and binds it to IM; other codes are
                    // ignored.
                    if(responseCode == 0){
                        saveOfflinePushToken(registerID);
                        setTIMOfflinePushToken(registerID);
                    }
                }
            });
        } else if ("meizu".equals(mVendor)) {
            String[] meiZuConfig = mTXPushConfig.getMeiZuBusinessId();
            com.meizu.cloud.pushsdk.PushManager.register(mApplication, meiZuConfig[1], meiZuConfig[2]);
        }
    }

    /**
     * The callback reacts to two intent actions: a token update is cached and bound to IM, and
     * content for the UI action is parsed as a push payload. A new callback is created each time
     * the method is called.
     */
    private void registerHuaWeiPushCallback() {
        mHuaWeiPushCallback = new HuaweiPushReceiver.IPushCallback() {
            @Override
            public void onReceive(Intent intent) {
                String action = intent.getAction();
                if ("action.updateToken".equals(action)) {
                    String token = intent.getStringExtra("action.updateToken");
                    saveOfflinePushToken(token);
                    setTIMOfflinePushToken(token);
                } else if ("action.updateUI".equals(action)) {
                    String content = intent.getStringExtra("content");
                    if (!TextUtils.isEmpty(content)) {
                        parsePushExtData(content);
                    }
                }
            }
        };

        HuaweiPushReceiver.registerPushCallback(mHuaWeiPushCallback);
    }

    /**
     * Pairs the token with mBusinessId, so it must run after initPlatformPushServer has set the
     * id. The result is only logged.
     */
    public void setTIMOfflinePushToken(String token) {
        TIMOfflinePushToken param = new TIMOfflinePushToken(mBusinessId, token);
        TIMManager.getInstance().setOfflinePushToken(param, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "set tim offline push token failed, errorCode[%d], message[%s]", i, s);
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "set tim offline push token success");
            }
        });
    }

    /**
     * Single slot: a new listener replaces the old one, and null clears it.
     */
    public void setReLoginListener(TXPushStatusListener listener) {
        mReLoginListener = listener;
    }

    /**
     * Callers pass 0 with "success" or 1 with "failed". The list listeners are notified before the
     * re-login listener.
     */
    private void handleConnectCallback(int code, String msg) {
        for (TXPushStatusListener listener : mTXPushStatusListeners) {
            listener.onConnectCallback(code, msg);
        }

        if (mReLoginListener != null) {
            mReLoginListener.onConnectCallback(code, msg);
        }
    }

    /**
     * Reports the generic failure first, then passes the server's own code to each IM user-status
     * listener.
     */
    private void handleConnectFailedError(int code){
        handleConnectCallback(1, "failed");
        for(ImUserStatusListener listener:mImUserStatusListeners){
            listener.onConnectionError(code);
        }
    }

}
