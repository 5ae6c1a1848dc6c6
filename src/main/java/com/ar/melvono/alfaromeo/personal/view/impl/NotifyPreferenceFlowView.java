/*
 * Shows six on/off switches for notification channels, loads their states from the presenter and
 * sends each change back. initView binds the switches and starts the first load, and the
 * getPushChannel callback stores the returned NotifyChannelResponse. That object is the one model
 * that every tap edits and every submit sends. A tap first passes checkNet, and turning a channel
 * off asks for confirmation first. controlSwitch then flips one flag and submits the whole model,
 * and the submit callback either repaints the switches or flips the same flag back.
 */
package com.ar.melvono.alfaromeo.personal.view.impl;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.modle.notify.NotifyChannelResponse;
import com.ar.melvono.alfaromeo.personal.observer.PersonalCenterBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.personal.presenter.INotifyPreferencePresenter;
import com.ar.melvono.alfaromeo.personal.presenter.impl.NotifyPreferencePresenter;
import com.ar.melvono.alfaromeo.personal.view.INotifyPreferenceView;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.util.NetworkUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;

public class NotifyPreferenceFlowView extends PersonalCenterBaseLoadingFlowView<INotifyPreferencePresenter> implements INotifyPreferenceView, View.OnClickListener {
    /**
     * Null until the first successful load, which is why checkNet ignores taps before then;
     * controlSwitch edits it in place and the whole object is sent on each submit.
     */
    private NotifyChannelResponse mPushResponse;
    private ImageView mNormalMessageIV, mNormalAppIV, mStolenMessageIV, mStolenAppIV, mReportMessageIV, mReportAppIV;
    /**
     * Remembers the last toggled code so a failed submit can toggle that same flag again to undo
     * it.
     */
    private int mControlSwitch;// 推送渠道设置类型，1:正常模式短信，2：正常模式APP，3：被盗模式短信，4：被盗模式APP，5：报警自助短信，6：报警自助APP
    /**
     * Decides whether controlSwitch submits; it is false only during the undo inside a failed
     * submit, so that toggle changes the local model without sending a request.
     */
    private boolean mIsSwitchSuccess = true;

    @Override
    public void getPushChannel(BaseResponse<NotifyChannelResponse> response) {
        hideLoadingView();
        // Only code 0 counts as success; otherwise the model stays as it was (still null on a
        // failed first load, so taps remain ignored).
        if (response.getCode() == 0) {
            mPushResponse = response.getData();
            handlePushResponse();
        } else {
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }

    @Override
    public void submitPushChannel(BaseResponse response) {
        hideLoadingView();
        if (response.getCode() == 0) {
            // Switch images are repainted only here, after the server accepts a change; a tap
            // alone never changes them.
            handlePushResponse();
            mIsSwitchSuccess = true;
        } else {
            // The flag must be false before controlSwitch runs, or the undo would submit again.
            // Example: turning code 3 on fails, so controlSwitch(3) sets the flow-usage SMS flag
            // back to false with no request, and the flag is then reset for later taps.
            mIsSwitchSuccess = false;
            controlSwitch(mControlSwitch);// 如果提交服务器出错，就把开关状态还原
            mIsSwitchSuccess = true;
        }
        CustomeDialogUtils.showToast(getActivity(), response.getMsg());
    }

    /**
     * Paints every switch from the model: the lost flags drive the normal row, the flow-usage
     * flags the stolen row and the car-auth flags the report row, SMS then APP in each.
     */
    private void handlePushResponse() {
        if (mPushResponse.isEnableLostSMS()) {
            mNormalMessageIV.setBackgroundResource(R.drawable.ic_switch_open);
        } else {
            mNormalMessageIV.setBackgroundResource(R.drawable.ic_switch_close);
        }
        if (mPushResponse.isEnableLostAPP()) {
            mNormalAppIV.setBackgroundResource(R.drawable.ic_switch_open);
        } else {
            mNormalAppIV.setBackgroundResource(R.drawable.ic_switch_close);
        }
        if (mPushResponse.isEnableFlowUsageSMS()) {
            mStolenMessageIV.setBackgroundResource(R.drawable.ic_switch_open);
        } else {
            mStolenMessageIV.setBackgroundResource(R.drawable.ic_switch_close);
        }
        if (mPushResponse.isEnableFlowUsageAPP()) {
            mStolenAppIV.setBackgroundResource(R.drawable.ic_switch_open);
        } else {
            mStolenAppIV.setBackgroundResource(R.drawable.ic_switch_close);
        }
        if (mPushResponse.isEnableCarAuthSMS()) {
            mReportMessageIV.setBackgroundResource(R.drawable.ic_switch_open);
        } else {
            mReportMessageIV.setBackgroundResource(R.drawable.ic_switch_close);
        }
        if (mPushResponse.isEnableCarAuthAPP()) {
            mReportAppIV.setBackgroundResource(R.drawable.ic_switch_open);
        } else {
            mReportAppIV.setBackgroundResource(R.drawable.ic_switch_close);
        }
    }

    public NotifyPreferenceFlowView(Activity context) {
        super(context);
    }

    public NotifyPreferenceFlowView(Activity context, IContentViewContainer containView) {
        super(context, containView);
    }

    @Override
    protected INotifyPreferencePresenter createPresenter() {
        return new NotifyPreferencePresenter();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    /**
     * Must finish before any callback arrives, because handlePushResponse paints the six
     * ImageViews found here; the first load starts only after they are bound.
     */
    private void initView() {
        setContentView(R.layout.notify_preference_activity);
        Activity activity = getActivity();
        SystemUiUtils.showActionBar(activity, "通知偏好设置").setHomeAsUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // Views are looked up on the activity, so setContentView must already have put the layout
        // into its hierarchy.
        mNormalMessageIV = (ImageView) activity.findViewById(R.id.iv_normal_message);
        mNormalAppIV = (ImageView) activity.findViewById(R.id.iv_normal_app);
        mStolenMessageIV = (ImageView) activity.findViewById(R.id.iv_stolen_message);
        mStolenAppIV = (ImageView) activity.findViewById(R.id.iv_stolen_app);
        mReportMessageIV = (ImageView) activity.findViewById(R.id.iv_report_message);
        mReportAppIV = (ImageView) activity.findViewById(R.id.iv_report_app);
        mNormalMessageIV.setOnClickListener(this);
        mNormalAppIV.setOnClickListener(this);
        mStolenMessageIV.setOnClickListener(this);
        mStolenAppIV.setOnClickListener(this);
        mReportMessageIV.setOnClickListener(this);
        mReportAppIV.setOnClickListener(this);
        getPushChannel();
    }

    private void getPushChannel() {
        showLoadingView();
        getPresenter().getPushChannel();
    }

    /**
     * Inverts the one flag matching the code; a code outside 1 to 6 changes nothing but is still
     * stored and submitted. The model changes before the server answers, so until the callback it
     * can differ from the switches shown.
     */
    private void controlSwitch(int control) {
        mControlSwitch = control;
        if (control == 1) {
            if (mPushResponse.isEnableLostSMS()) {
                mPushResponse.setEnableLostSMS(false);
            } else {
                mPushResponse.setEnableLostSMS(true);
            }
        } else if (control == 2) {
            if (mPushResponse.isEnableLostAPP()) {
                mPushResponse.setEnableLostAPP(false);
            } else {
                mPushResponse.setEnableLostAPP(true);
            }
        } else if (control == 3) {
            if (mPushResponse.isEnableFlowUsageSMS()) {
                mPushResponse.setEnableFlowUsageSMS(false);
            } else {
                mPushResponse.setEnableFlowUsageSMS(true);
            }
        } else if (control == 4) {
            if (mPushResponse.isEnableFlowUsageAPP()) {
                mPushResponse.setEnableFlowUsageAPP(false);
            } else {
                mPushResponse.setEnableFlowUsageAPP(true);
            }
        } else if (control == 5) {
            if (mPushResponse.isEnableCarAuthSMS()) {
                mPushResponse.setEnableCarAuthSMS(false);
            } else {
                mPushResponse.setEnableCarAuthSMS(true);
            }
        } else if (control == 6) {
            if (mPushResponse.isEnableCarAuthAPP()) {
                mPushResponse.setEnableCarAuthAPP(false);
            } else {
                mPushResponse.setEnableCarAuthAPP(true);
            }
        }
        if (mIsSwitchSuccess) {
            submitPushChannel();
        }
    }

    /**
     * Sends the whole model, so each request carries every channel's current local value, not just
     * the changed one.
     */
    private void submitPushChannel() {
        showLoadingView();
        getPresenter().submitPushChannel(mPushResponse);
    }

    /**
     * Only the right-hand button applies the toggle; both buttons dismiss the dialog. The button
     * ids come from the account module's R.
     */
    private void showAPPNotifyDialog(final int control) {
        CustomeDialogUtils.showDialog(getActivity(), "APP通知渠道默认开启，关闭后将无", "法通过APP获取消息提示，请确认是", "否关闭？", "取消", "关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == com.ar.melvono.alfaromeo.account.R.id.tv_right) {
                    controlSwitch(control);
                    CustomeDialogUtils.cancleDialog();
                } else if (v.getId() == com.ar.melvono.alfaromeo.account.R.id.tv_left) {
                    CustomeDialogUtils.cancleDialog();
                }
            }
        });
    }

    private void showMessageNotifyDialog(final int control) {
        CustomeDialogUtils.showDialog(getActivity(), "短信渠道默认开启，关闭后将无法通过", "短信获取消息提示，请确认是否关闭？", "取消", "关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == com.ar.melvono.alfaromeo.account.R.id.tv_right) {
                    controlSwitch(control);
                    CustomeDialogUtils.cancleDialog();
                } else if (v.getId() == com.ar.melvono.alfaromeo.account.R.id.tv_left) {
                    CustomeDialogUtils.cancleDialog();
                }
            }
        });
    }

    /**
     * Checks run in order: with no network, a toast is shown and the tap stops; with no model
     * loaded, it stops silently; otherwise the view id picks the code. Turning a channel off goes
     * through a dialog, turning it on toggles at once. Example: tapping iv_stolen_app while
     * flow-usage APP is on opens the APP dialog with code 4.
     */
    private void checkNet(int id) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            CustomeDialogUtils.showToast(getActivity(), "网络请求失败，请连接后重试");
            return;
        } else if (mPushResponse == null) {
            return;
        } else if (id == R.id.iv_normal_message) {
            if (mPushResponse.isEnableLostSMS()) {
                showMessageNotifyDialog(1);
            } else {
                controlSwitch(1);
            }
        } else if (id == R.id.iv_normal_app) {
            if (mPushResponse.isEnableLostAPP()) {
                showAPPNotifyDialog(2);
            } else {
                controlSwitch(2);
            }
        } else if (id == R.id.iv_stolen_message) {
            if (mPushResponse.isEnableFlowUsageSMS()) {
                showMessageNotifyDialog(3);
            } else {
                controlSwitch(3);
            }
        } else if (id == R.id.iv_stolen_app) {
            if (mPushResponse.isEnableFlowUsageAPP()) {
                showAPPNotifyDialog(4);
            } else {
                controlSwitch(4);
            }
        } else if (id == R.id.iv_report_message) {
            if (mPushResponse.isEnableCarAuthSMS()) {
                showMessageNotifyDialog(5);
            } else {
                controlSwitch(5);
            }
        } else if (id == R.id.iv_report_app) {
            if (mPushResponse.isEnableCarAuthAPP()) {
                showAPPNotifyDialog(6);
            } else {
                controlSwitch(6);
            }
        }
    }

    @Override
    public void onClick(View v) {
        checkNet(v.getId());
    }
}
