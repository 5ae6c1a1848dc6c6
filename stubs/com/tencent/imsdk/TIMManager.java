// Stand-in for the Tencent IM SDK's TIMManager: login always succeeds; while logged in it polls
// GET <carcloud.url>/im/pull?identifier=<id> (system property carcloud.url, unset = no polling) every
// 300 ms and hands each pulled {"ext":"..."} to the message listeners on the main thread.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {

    private static final long POLL_INTERVAL_MS = 300L;

    private static volatile TIMManager sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<TIMMessageListener> mMessageListeners = new CopyOnWriteArrayList<>();
    private TIMOfflinePushListener mOfflinePushListener;
    private volatile String mLoginUser;
    private Thread mPollThread;

    public static TIMManager getInstance() {
        if (sInstance == null) {
            synchronized (TIMManager.class) {
                if (sInstance == null) {
                    sInstance = new TIMManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The context and config are ignored and true is returned at once, while the real SDK sets
     * itself up from them.
     */
    public boolean init(Context context, TIMSdkConfig config) {
        return true;
    }

    /**
     * userSig and config are never checked, so any signature logs in; the real SDK has its server
     * verify userSig and reports a bad or expired one through onError.
     */
    public void login(String identifier, String userSig, TIMUserConfig config, TIMCallBack callBack) {
        startSession(identifier, callBack);
    }

    public void autoLogin(String identifier, TIMUserConfig config, TIMCallBack callBack) {
        startSession(identifier, callBack);
    }

    public void logout(final TIMCallBack callBack) {
        stopPolling();
        mLoginUser = null;
        if (callBack != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onSuccess();
                }
            });
        }
    }

    public String getLoginUser() {
        return mLoginUser;
    }

    public void setOfflinePushListener(TIMOfflinePushListener listener) {
        mOfflinePushListener = listener;
    }

    public void addMessageListener(TIMMessageListener listener) {
        mMessageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        mMessageListeners.remove(listener);
    }

    /**
     * The token is dropped and success is posted anyway, while the real SDK uploads it to its
     * server so offline pushes can reach the device.
     */
    public void setOfflinePushToken(TIMOfflinePushToken token, final TIMCallBack callBack) {
        if (callBack != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onSuccess();
                }
            });
        }
    }

    private void startSession(final String identifier, final TIMCallBack callBack) {
        if (identifier == null || identifier.length() == 0) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onError(6017, "identifier is empty");
                }
            });
            return;
        }
        mLoginUser = identifier;
        startPolling(identifier);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess();
            }
        });
    }

    private synchronized void startPolling(final String identifier) {
        stopPolling();
        final String baseUrl = System.getProperty("carcloud.url");
        if (baseUrl == null || baseUrl.length() == 0) {
            return;
        }
        mPollThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted() && identifier.equals(mLoginUser)) {
                    try {
                        pull(baseUrl, identifier);
                        Thread.sleep(POLL_INTERVAL_MS);
                    } catch (InterruptedException e) {
                        return;
                    } catch (Exception e) {
                        try {
                            Thread.sleep(POLL_INTERVAL_MS);
                        } catch (InterruptedException ie) {
                            return;
                        }
                    }
                }
            }
        }, "TIMManager-poll");
        mPollThread.setDaemon(true);
        mPollThread.start();
    }

    private synchronized void stopPolling() {
        if (mPollThread != null) {
            mPollThread.interrupt();
            mPollThread = null;
        }
    }

    private void pull(String baseUrl, String identifier) throws Exception {
        URL url = new URL(baseUrl + "/im/pull?identifier=" + URLEncoder.encode(identifier, "UTF-8"));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(2000);
        conn.setReadTimeout(2000);
        String body;
        try {
            if (conn.getResponseCode() != 200) {
                return;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            body = new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
        JSONArray array = new JSONArray(body);
        if (array.length() == 0) {
            return;
        }
        final List<TIMMessage> messages = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings();
            settings.setExt(item.optString("ext", "").getBytes(StandardCharsets.UTF_8));
            TIMMessage message = new TIMMessage();
            message.setOfflinePushSettings(settings);
            messages.add(message);
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (TIMMessageListener listener : mMessageListeners) {
                    if (listener.onNewMessages(messages)) {
                        break;
                    }
                }
            }
        });
    }
}
