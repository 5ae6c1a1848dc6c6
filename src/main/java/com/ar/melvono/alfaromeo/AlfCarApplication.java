/*
 * Sets up every shared library and service once per process, before any activity runs. onCreate
 * stores the application in CONTEXT, starts the kernel with company id 2 and registers the
 * activity stack tracker. It then runs third-party setup, app libraries, modules and finally
 * statistics, in that fixed order. Inside initThirdPartLibs, logging and preferences come before
 * the analytics and push services. The push config is an anonymous TXPushConfig whose getters read
 * the ids from GetHostUtils.
 */
package com.ar.melvono.alfaromeo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import com.ar.melvono.alfaromeo.account.service.AccountServices;
import com.ar.melvono.alfaromeo.module.home.CarMessagePushService;
import com.ar.melvono.alfaromeo.service.AnalyticsService;
import com.ar.melvono.alfaromeo.service.TACService;
import com.meituan.android.walle.WalleChannelReader;
import com.tencent.cloud.iov.action.ActionManager;
import com.tencent.cloud.iov.action.AnnotationActionHandler;
import com.tencent.cloud.iov.block.AnnotationBlockFactory;
import com.tencent.cloud.iov.block.BlockManager;
import com.tencent.cloud.iov.kernel.IovKernel;
import com.tencent.cloud.iov.push.TXPushConfig;
import com.tencent.cloud.iov.push.TXPushManager;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.FileUtils;
import com.tencent.cloud.iov.util.GetHostUtils;
import com.tencent.cloud.iov.util.ResourcesUtils;
import com.tencent.cloud.iov.util.UtilServices;
import com.tencent.cloud.iov.util.image.ImageUtils;
import com.tencent.cloud.iov.util.lifecycle.ActivityStackManager;
import com.tencent.cloud.iov.util.log.LogManager;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;

public class AlfCarApplication extends MultiDexApplication {

    /**
     * Holds the application object from the start of onCreate for the rest of the process; it is
     * null before that, so static initialisers must not read it.
     */
    public static Context CONTEXT;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any init call, so code run by those calls can already read CONTEXT.
        CONTEXT = this;
        /**init kernel**/
        IovKernel.init(this);
        IovKernel.setCompanyId(2);
        /**init activity lifecycle callback**/
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
        /**init third part library**/
        initThirdPartLibs();
        /**init app libraries**/
        initAppLibs();
        /**init modules**/
        initModules();

        // Statistics start last, after push, libraries and modules are all set up.
        initMTA();
    }

    /**
     * 初始化MTA
     */

    private void initMTA() {
        StatConfig.setDebugEnable(false);
        StatService.registerActivityLifecycleCallbacks(this);
        try {
            // Uses the key from GetHostUtils; a MtaSDkException from this call or the channel
            // calls ends the block, so channel setup is then skipped.
            StatService.startStatService(this, GetHostUtils.getMTAKey(), "3.4.7");
            String channel = WalleChannelReader.getChannel(getApplicationContext());
            // The channel is read from the package by Walle and applied only when non-empty, so a
            // build without a channel keeps the statistics default.
            if (!TextUtils.isEmpty(channel)) {
                StatConfig.setInstallChannel(AlfCarApplication.this, channel);
                Log.e("MTA", "MTA初始化成功,渠道设置成功" + channel);
            }
        } catch (MtaSDkException e) {
        }
    }


    /**
     * init app libraries
     */
    private void initAppLibs() {
        ResourcesUtils.init(this);
        BlockManager.init(this, new AnnotationBlockFactory());
        ActionManager.initActionHandler(new AnnotationActionHandler());
        Router.init(this);
        FileUtils.init(this);
        ImageUtils.init(this);

    }

    /**
     * init third part library
     */
    private void initThirdPartLibs() {
        LogManager.init(this);
        TXSharedPreferencesUtils.init(this);

        TACService.init(this);
        AnalyticsService.init(this);

        //推送
        TXPushManager.getInstance().init(this, createPushConfig());
        // The returned instance is not kept; only the getInstance call itself, made right after
        // push init, matters here.
        CarMessagePushService.getInstance();

    }

    /**
     * init modules
     */
    private void initModules() {
        // Runs after initAppLibs, so router, resources and block setup are already in place when
        // these services start.
        AccountServices.init(this);
        UtilServices.init(this);
    }

    @NonNull
    private TXPushConfig createPushConfig() {
        // Each getter builds its value when called, so ids come from GetHostUtils at the moment
        // the push library asks for them.
        return new TXPushConfig() {

            @Override
            public int getHuaWeiBusinessId() {
                return GetHostUtils.getHuaWeiID();
            }

            @Override
            public String[] getXiaoMiConfig() {
                // String.valueOf puts the int id first in the array; for example, an id of 5
                // becomes "5".
                return new String[]{String.valueOf(GetHostUtils.getXiaoMiID()),
                        "YOUR_PUSH_APP_ID","YOUR_PUSH_APP_KEY"};
            }

            @Override
            public int getVIVOConfig() {
                return GetHostUtils.getVivoID();
            }

            @Override
            public String[] getOppoBusinessId() {
                return new String[]{String.valueOf(GetHostUtils.getOppoID()),
                        "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET"
                };
            }

            @Override
            public String[] getMeiZuBusinessId() {
                return new String[]{String.valueOf(GetHostUtils.getMeiZuID()),
                        "YOUR_PUSH_APP_ID",
                        "YOUR_PUSH_APP_KEY"
                };
            }
        };
    }
}
