/*
 * Runs the home screen for the user's cars. It loads the car list and shows one of five layouts:
 * binding, review pending, review failed, offline or car control. It also runs remote commands on
 * the current car: lock, unlock, flash lights, start engine and stop engine. A command starts at a
 * button and passes through shoPinPoupwindow. It may then open a PIN dialog, whose input drives an
 * SRP challenge and authentication, before sendControlRequest. Results arrive through
 * onControlCarResponse, timed polling or a push stream, ending in handelControlComplete or a
 * direct button reset. mIsControling, mControlType and mCurLoadingIV hold the running command;
 * RxJava timers each keep disposables, stopped in onStop or cleared in onDestroy.
 */
package com.ar.melvono.alfaromeo.module.home;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.R;
import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.account.modle.login.LoginRequest;
import com.ar.melvono.alfaromeo.account.modle.login.LoginResponse;
import com.ar.melvono.alfaromeo.account.service.LoginManager;
import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.ar.melvono.alfaromeo.personal.modle.account.pin.IsPinExistResponse;
import com.ar.melvono.alfaromeo.personal.modle.bcall.BcallResponse;
import com.ar.melvono.alfaromeo.personal.utils.VehiclelInfoUtils;
import com.ar.melvono.alfaromeo.uitl.Arith;
import com.ar.melvono.alfaromeo.uitl.GsonHelper;
import com.ar.melvono.alfaromeo.uitl.RequestExceptionUtils;
import com.tencent.cloud.iov.common.flow.view.impl.BaseLoadingFlowView;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.kernel.util.ExceptionUtils;
import com.tencent.cloud.iov.push.TXPushManager;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.iov.util.NetworkUtils;
import com.tencent.cloud.iov.util.ResourcesUtils;
import com.tencent.cloud.iov.util.SRPUtils;
import com.tencent.cloud.iov.util.crypt.CustomSRPClient;
import com.tencent.cloud.iov.util.image.ImageUtils;
import com.tencent.cloud.iov.util.rx.SimpleObserver;
import com.tencent.cloud.iov.util.storage.TXCacheManager;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.widget.pincode.PinCodeEditText;
import com.tencent.mars.xlog.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Receives the presenter's callbacks through IHomeView and is the click listener for every home
 * button, including the close and forget buttons of the PIN dialog, so all taps are routed through
 * the single onClick below.
 */
public class HomeFlowView extends BaseLoadingFlowView<IHomePresenter> implements IHomeView, View.OnClickListener {
    private static final String TAG = "HomeFlowView";
    /**
     * Preference keys shared by getSystemMessage, the close button in onClick, getMessageCount and
     * settingShortBadger: the id of the last shown system message, whether it should still be
     * shown, and the stored unread count.
     */
    private final String SYSTEM_MESSAGE_ID = "SYSTEM_MESSAGE_ID";
    private final String SYSTEM_MESSAGE_IS_SHOW = "SYSTEM_MESSAGE_IS_SHOW";
    private final String MESSAGE_COUNT = "MESSAGE_COUNT";
    private LinearLayout mBeerLL;
    private ImageView mBeerIV;
    private TextView mTitleTV;
    private TextView mContent1TV;
    private TextView mContent2TV;
    private TextView mBindingTV;
    private ImageView mMessageIV;
    private TextView mMessageCountTV;
    private ImageView mPersonalIV;
    private RelativeLayout mBindingRL;
    private FrameLayout mCarFL;
    private LinearLayout mCarBgLL;
    private LinearLayout mCarLL;
    private LinearLayout mControlLL;
    private LinearLayout mCarListLL;
    private LinearLayout mEngineOnLL;
    private LinearLayout mEngineOffLL;
    private LinearLayout mLockLL;
    private LinearLayout mUnlockLL;
    private LinearLayout mStorePhoneLL;
    private TextView mCarModeTV;
    private ImageView mCurCarIV;
    private LinearLayout mEngineLL;
    private LinearLayout mStoreLL;
    private LinearLayout mDoorLL;
    private ImageView mEngineOnIV;
    private ImageView mEngineOffIV;
    private LinearLayout mActionBarLL;
    private ImageView mLockIV;
    private ImageView mUnlockIV;
    private RelativeLayout mNetworkRL;
    private TextView mRetryTV;
    private ImageView mCurLoadingIV;
    private LinearLayout mControlResultLL;
    private ImageView mControlStatusIV;
    private TextView mControlStatusTV;
    private TextView mControlCategoryTV;
    private View mLineV;

    /**
     * Identifier of the selected car, taken from the car list response; every control, polling,
     * service and service-mode request uses it, and it stays null until a list with cars arrives.
     */
    private String mCurCarDin;
    /**
     * Snapshot of mCurCarDin taken in onStop; showControlPage compares it with the current car so
     * the service-mode layout is kept only when the user comes back to the same car.
     */
    private String mPerDinString = "";
    /**
     * True from sendControlRequest until the command is released; while true, command buttons and
     * navigation buttons show a busy toast instead of acting.
     */
    private boolean mIsControling;
    /**
     * First answer to a command; its request id is what controlPollingCountDown sends on every
     * poll.
     */
    private ControlResponse mControlResponse;
    /**
     * Holds the countdowns from startCountDown: the 30-second wait before polling and the 3-second
     * reset after a result.
     */
    private CompositeDisposable mCompositeDisposable;
    private CompositeDisposable mToastDisposable;
    private CompositeDisposable mControlPollingDisposable;
    /**
     * The same SRP client instance must serve both getOldChallenge and authenticate, because the
     * evidence check in authenticate relies on the state created during the challenge.
     */
    private CustomSRPClient mCustomSRPClient;
    private PinDialog mPinDialog;
    private ImageView mCloseView;
    private PinCodeEditText mPinPCV;
    private TextView mPinErrorTV;
    private TextView mPinForgetTV;
    /**
     * Last complete PIN typed into the dialog, read by getOldChallenge when the challenge returns.
     */
    private String mPinString;
    /**
     * Makes showAuthFailDialog appear at most once per view instance, even though the car list is
     * reloaded on every onStart.
     */
    private boolean mAuthFailPrompt;
    private String mAuthFailDin;
    private String mCustomerPhone;

    /**
     * Command code chosen in shoPinPoupwindow: 1 lock, 2 unlock, 3 flash lights, 4 start engine, 5
     * stop engine; sendControlRequest, setControlBtn and handelControlComplete all branch on it.
     */
    private int mControlType;
    /**
     * Set by handelControlComplete before the rotation is cleared, so the animation's end callback
     * knows to schedule the 3-second reset.
     */
    private boolean mControlComplete;
    /**
     * Assigned only when getSvlMode reports an active mode; showControlPage reads it on return to
     * the same car.
     */
    private boolean mIsSvlMode;
    private Disposable mTimerDisposable;
    private ConstraintLayout clSystemMessage;
    private ImageView ivSystemMessageClose;
    private TextView tvSystemMessageContent;
    /**
     * Subscription of the 30-second system message poll, kept so stopGetSystemMessage can end it.
     */
    private Disposable disposable;
    private Disposable mPushDisposable;

    public HomeFlowView(Activity activity, IContentViewContainer viewContainer) {
        super(activity, viewContainer);
    }

    public HomeFlowView(Activity activity) {
        super(activity);
    }

    /**
     * Runs when the PIN challenge arrives. On code 0, a fresh SRP client turns mPinString and the
     * server's salt, group and public key into the two values sent in LoginRequest. The salt,
     * group and public key are also cached in TXCacheManager under srp_* keys. Any other code, or
     * a failed derivation, hides the loading view and shows a toast, so no authentication request
     * is made.
     */
    @Override
    public void getOldChallenge(BaseResponse<ChallengeResponse> response) {
        if (response.getCode() == 0) {
            // A new client per challenge ties the later evidence check to this exchange only.
            mCustomSRPClient = SRPUtils.getCustomSRPClient();
            ChallengeResponse challengeResponse = response.getData();
            String salt = challengeResponse.getSalt();
            String group = challengeResponse.getGroup();
            String publicKey = challengeResponse.getPublicKey();

            String[] authenticateInfos = SRPUtils.generateAuthenticateInfo(mCustomSRPClient, mPinString, salt, group, publicKey);
            // A null result means the proof could not be computed; stopping here leaves the PIN
            // dialog open for another try.
            if (authenticateInfos == null) {
                hideLoadingView();
                CustomeDialogUtils.showToast(getActivity(), R.string.common_request_failed);
                return;
            }
            TXCacheManager.getInstance().put("srp_salt", challengeResponse.getSalt());
            TXCacheManager.getInstance().put("srp_group", challengeResponse.getGroup());
            TXCacheManager.getInstance().put("srp_server_public_key", challengeResponse.getPublicKey());
            LoginRequest loginRequest = new LoginRequest(authenticateInfos[0], authenticateInfos[1], true);
            getPresenter().authenticate(loginRequest);
        } else {
            hideLoadingView();
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }

    /**
     * Loading is hidden on every path. On code 0, the server's evidence message is checked with
     * the client from getOldChallenge. Only a valid check closes the PIN dialog, records
     * control_time and sends the pending mControlType command. A bad check or a non-zero code only
     * shows a toast, leaving the dialog open.
     */
    @Override
    public void authenticate(BaseResponse<LoginResponse> response) {
        int code = response.getCode();
        hideLoadingView();
        if (code == 0) {
            String evidenceMsg = response.getData().getEvidenceMessage();
            if (!SRPUtils.verifyEvidenceMessage(mCustomSRPClient, evidenceMsg)) {
                CustomeDialogUtils.showToast(getActivity(), R.string.common_request_failed);
                return;
            } else {
                // Uses the window token of the dialog's PIN field, so the keyboard is hidden
                // before the dialog is cancelled.
                hideSoftKeyboard();
                mPinDialog.cancel();
                // shoPinPoupwindow reads this time to skip the PIN for the next few minutes.
                TXSharedPreferencesUtils.setLongValue("control_time", System.currentTimeMillis());
                sendControlRequest();
            }
        } else {
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }

    /**
     * Marks a command as running, starts the spinner on mCurLoadingIV and maps mControlType to a
     * target and state: 1 doors LOCKED, 2 doors UNLOCKED, 3 lights ON, 4 engine STARTED, 5 engine
     * STOPPED. Any other code sends an empty type with no state set. The reply comes back through
     * onControlCarResponse.
     */
    private void sendControlRequest() {
        mIsControling = true;
        loadingAnimation(mCurLoadingIV);
        String type = "";
        ControlRequest controlRequest = new ControlRequest();
        if (mControlType == 1) {
            controlRequest.setState("LOCKED");
            type = "doors";
        } else if (mControlType == 2) {
            controlRequest.setState("UNLOCKED");
            type = "doors";
        } else if (mControlType == 3) {
            controlRequest.setState("ON");
            type = "lights";
        } else if (mControlType == 4) {
            controlRequest.setState("STARTED");
            type = "engine";
        } else if (mControlType == 5) {
            controlRequest.setState("STOPPED");
            type = "engine";
        }
        getPresenter().controlCar(type, mCurCarDin, controlRequest);
    }


    /**
     * Handles each poll reply. Codes from 100000 to 110000 inclusive are treated as 0, so 100500
     * is read as success. On code 0, ONGOING keeps the timer running for the next tick. SUCCESS or
     * TIMEOUT stop polling and show that result, and any other status is shown as ERROR. Code
     * 29900 and other non-zero codes are handled in the branches below.
     */
    @Override
    public void onControlPollingRespons(BaseResponse<ControlPollingResponse> response) {
        if (response.getCode() >= 100000 && response.getCode() <= 110000) {
            response.setCode(0);
        }
        if (response.getCode() == 0) {
            String status = response.getData().getStatus();
            if (!status.equals(OperationStatusEnum.ONGOING.name())) {
                if (response.getData().getStatus().equals(OperationStatusEnum.SUCCESS.name())) {
                    if (mControlPollingDisposable != null) {
                        mControlPollingDisposable.clear();
                    }
                    handelControlComplete(OperationStatusEnum.SUCCESS.name());
                } else if (response.getData().getStatus().equals(OperationStatusEnum.TIMEOUT.name())) {
                    if (mControlPollingDisposable != null) {
                        mControlPollingDisposable.clear();
                    }
                    handelControlComplete(OperationStatusEnum.TIMEOUT.name());
                } else {
                    if (mControlPollingDisposable != null) {
                        mControlPollingDisposable.clear();
                    }
                    handelControlComplete(OperationStatusEnum.ERROR.name());
                }
            }
        } else if (response.getCode() == 29900) {
            // For 29900 polling stops and the button returns to its idle icon without a result
            // panel. With a server message the buttons are also disabled for about a second.
            // mIsControling is released directly, because no completion countdown runs on this
            // path.
            if (mControlPollingDisposable != null) {
                mControlPollingDisposable.clear();
            }
            mCurLoadingIV.clearAnimation();
            setControlBtn();
            if (TextUtils.isEmpty(response.getMsg())) {
                CustomeDialogUtils.showToast(getActivity(), "错误码" + response.getCode() + ",没有文案提示");
            } else {
                CustomeDialogUtils.showToast(getActivity(), response.getMsg());
                setButtonUnClick();
                toastCountDown();
            }
            mIsControling = false;
        } else {
            // Any other code still stops polling and reads the returned status; only SUCCESS,
            // TIMEOUT, ERROR and FAIL_VEHICLE_NOT_CONNECTED produce a result panel.
            if (mControlPollingDisposable != null) {
                mControlPollingDisposable.clear();
            }
            if (response.getData().getStatus().equals(OperationStatusEnum.SUCCESS.name())) {
                handelControlComplete(OperationStatusEnum.SUCCESS.name());
            } else if (response.getData().getStatus().equals(OperationStatusEnum.TIMEOUT.name())) {
                handelControlComplete(OperationStatusEnum.TIMEOUT.name());
            } else if (response.getData().getStatus().equals(OperationStatusEnum.ERROR.name())) {
                handelControlComplete(OperationStatusEnum.ERROR.name());
            } else if (response.getData().getStatus().equals(OperationStatusEnum.FAIL_VEHICLE_NOT_CONNECTED.name())) {
                handelControlComplete(OperationStatusEnum.FAIL_VEHICLE_NOT_CONNECTED.name());
            }
        }
    }

    /**
     * First reply to a command. After the same 100000–110000 remap, code 0 stores the response for
     * polling. ONGOING waits before polling, SUCCESS completes at once, and every other status is
     * shown as ERROR. A non-zero code restores the button, shows the message, disables buttons for
     * about a second and releases the command.
     */
    @Override
    public void onControlCarResponse(BaseResponse<ControlResponse> response) {
        if (response.getCode() >= 100000 && response.getCode() <= 110000) {
            response.setCode(0);
        }
        if (response.getCode() == 0) {
            mControlResponse = response.getData();
            if (response.getData().getStatus().equals(OperationStatusEnum.ONGOING.name())) {
                // startCountDown(1, 30) emits 31 ticks at 0 through 30 seconds and, on completion
                // about 30 seconds later, starts controlPollingCountDown.
                startCountDown(1, 30);
            } else if (response.getData().getStatus().equals(OperationStatusEnum.SUCCESS.name())) {
                handelControlComplete(OperationStatusEnum.SUCCESS.name());
            } else {
                handelControlComplete(OperationStatusEnum.ERROR.name());
            }
        } else {
            mCurLoadingIV.clearAnimation();
            setControlBtn();
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
            setButtonUnClick();
            toastCountDown();
            mIsControling = false;
            // mIsControling is already false here, so shoPinPoupwindow accepts the retry.
            // Resetting control_time to 0 forces the PIN dialog for the same command.
            if (response.getCode() == 11027) {
                TXSharedPreferencesUtils.setLongValue("control_time", 0);
                shoPinPoupwindow(mControlType);
            }
        }
    }

    /**
     * Answer to the binding button: with an existing PIN the binding steps open, otherwise PIN
     * setup opens with from set to 4; a non-zero code only shows a toast.
     */
    @Override
    public void IsPinExist(BaseResponse<IsPinExistResponse> response) {
        hideLoadingView();
        if (response.getCode() == 0) {
            if (response.getData().isExist()) {
                intoBindCar();
            } else {
                bindIntent();
            }
        } else {
            CustomeDialogUtils.showToast(getContext(), response.getMsg());
        }
    }

    /**
     * Called by the 20-second timer. An active mode hides the control buttons and shows the store
     * contact row; an inactive one does the reverse. A non-zero code changes nothing.
     */
    @Override
    public void getSvlMode(BaseResponse<SvlResponse> response) {
        if (response.getCode() == 0) {
            SvlResponse svlResponse = response.getData();
            if (svlResponse.isActive()) {
                mIsSvlMode = svlResponse.isActive();
                mControlLL.setVisibility(View.GONE);
                mStoreLL.setVisibility(View.VISIBLE);
            } else {
                mControlLL.setVisibility(View.VISIBLE);
                mStoreLL.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the phone number used by callPhone; on failure it stays empty and initComputeView
     * asks again the next time the control page is shown.
     */
    @Override
    public void getCustomerPhone(BaseResponse<BcallResponse> response) {
        if (response.getCode() == 0) {
            BcallResponse bcallResponse = response.getData();
            if (bcallResponse != null) {
                mCustomerPhone = response.getData().getPhoneNumber();
            }

        }
    }

    /**
     * General error handling runs first. The offline page replaces the layout only when
     * ExceptionUtils maps the error to code 10 and a car is selected; without a car the current
     * page stays.
     */
    @Override
    public void onRequestException(Throwable e) {
        RequestExceptionUtils.handleException(this, e);
        int code = (Integer) ExceptionUtils.handleThrowable(e).first;
        if (code == 10) {
            if (!TextUtils.isEmpty(mCurCarDin)) {
                showUnNetPage();
            }
        }
    }

    /**
     * A positive count is shown on the badge text. A zero or empty count, and any non-zero
     * response code, store 0 under MESSAGE_COUNT; the first two also hide the badge.
     */
    @Override
    public void getMessageCount(BaseResponse<MessageUnReadNumResponse> response) {
        if (response.getCode() == 0) {
            String count = response.getData().getCount();
            if (!TextUtils.isEmpty(count)) {
                if (Integer.parseInt(count) > 0) {
                    mMessageCountTV.setVisibility(View.VISIBLE);
                    mMessageCountTV.setText(count);
                } else {
                    TXSharedPreferencesUtils.setIntValue(MESSAGE_COUNT, 0);
                    mMessageCountTV.setVisibility(View.INVISIBLE);
                }
            } else {
                TXSharedPreferencesUtils.setIntValue(MESSAGE_COUNT, 0);
                mMessageCountTV.setVisibility(View.INVISIBLE);
            }
        } else {
            TXSharedPreferencesUtils.setIntValue(MESSAGE_COUNT, 0);
        }

    }


    /**
     * Stores the count and sets the launcher icon badge through ShortcutBadger, except on devices
     * whose manufacturer matches the one name checked here, case-insensitively.
     */
    private void settingShortBadger(int badgeCount) {
        TXSharedPreferencesUtils.setIntValue(MESSAGE_COUNT, badgeCount);
        if (!Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            ShortcutBadger.applyCount(getActivity(), badgeCount);
        }

    }

    /**
     * Shows the first message with status 1 and the matching brand whose display window contains
     * the current time. If its id equals the stored id, the banner shows only while the stored
     * flag is still true. A new id replaces the stored id and sets the flag back to true. With no
     * qualifying message, or an empty response, the banner is hidden.
     */
    @Override
    public void getSystemMessage(SystemMessageResponse response) {
        String systemMessageId = TXSharedPreferencesUtils.getValue(SYSTEM_MESSAGE_ID);
        boolean isSystemMessageShow = TXSharedPreferencesUtils.getBoolean(SYSTEM_MESSAGE_IS_SHOW);
        if (response != null && response.getDatas() != null && !response.getDatas().isEmpty()) {
            // Times are parsed as local wall-clock text; an item whose start or end cannot be
            // parsed is skipped and the loop moves to the next one.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (SystemMessageResponse.DatasBean datasBean : response.getDatas()) {
                try {
                    long currentTime = System.currentTimeMillis();
                    long showStartTime = sdf.parse(datasBean.getShowStartTime()).getTime();
                    long showEndTime = sdf.parse(datasBean.getShowEndTime()).getTime();
                    // The window includes its start and excludes its end, so a message ending at
                    // the current millisecond is already hidden.
                    if (1 == datasBean.getStatus() && "ALFA".equals(datasBean.getBrand()) && currentTime >= showStartTime && currentTime < showEndTime) {
                        if (systemMessageId.equals(datasBean.getId())) {//服务端系统消息唯一id一样
                            // The flag is set false by the close button in onClick, so a dismissed
                            // message stays hidden on later polls.
                            if (isSystemMessageShow) {
                                tvSystemMessageContent.setText(datasBean.getShowContent());
                                clSystemMessage.setVisibility(View.VISIBLE);
                            } else {
                                clSystemMessage.setVisibility(View.GONE);
                            }
                        } else {
                            TXSharedPreferencesUtils.setValue(SYSTEM_MESSAGE_ID, datasBean.getId());
                            TXSharedPreferencesUtils.setBoolean(SYSTEM_MESSAGE_IS_SHOW, true);
                            tvSystemMessageContent.setText(datasBean.getShowContent());
                            clSystemMessage.setVisibility(View.VISIBLE);
                        }
                        // Only the first qualifying message is used; later items are not examined.
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    continue;
                }
            }
            clSystemMessage.setVisibility(View.GONE);
        } else {
            clSystemMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Hides loading and applies the car's service flags, or shows the server message on a non-zero
     * code.
     */
    @Override
    public void getCarService(BaseResponse<CarServiceResponse> response) {
        hideLoadingView();
        if (response.getCode() == 0) {
            handleCarServiceResponse(response.getData());
        } else {
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }

    /**
     * Each enabled flag shows its row and each disabled one hides it: remote door lock controls
     * the door row, remote engine start the engine row, and lights the flash row. A null service
     * block leaves all three unchanged.
     */
    private void handleCarServiceResponse(CarServiceResponse carServiceResponse) {
        if (carServiceResponse.getVehicleModelServices() != null) {
            CarServiceResponse.VehicleModelServicesBean vehicleModelServicesBean = carServiceResponse.getVehicleModelServices();
            if (vehicleModelServicesBean.getRDL().isEnable()) {
                mDoorLL.setVisibility(View.VISIBLE);
            } else {
                mDoorLL.setVisibility(View.GONE);
            }
            if (vehicleModelServicesBean.getRES().isEnable()) {
                mEngineLL.setVisibility(View.VISIBLE);
            } else {
                mEngineLL.setVisibility(View.GONE);
            }
            if (vehicleModelServicesBean.getROLIGHTS().isEnable()) {
                mBeerLL.setVisibility(View.VISIBLE);
            } else {
                mBeerLL.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the result panel and swaps the spinner for a result icon. The panel has three groups:
     * SUCCESS, TIMEOUT, and everything else as failure. Failures also have their own text for
     * NOT_AUTHORIZED and FAIL_VEHICLE_NOT_CONNECTED. mControlComplete is set before
     * clearAnimation, so the spinner's end callback starts the 3-second countdown. That countdown
     * restores the idle button and releases mIsControling.
     */
    private void handelControlComplete(String status) {
        mControlComplete = true;
        mCurLoadingIV.clearAnimation();
        mControlResultLL.setVisibility(View.VISIBLE);
        if (status.equals(OperationStatusEnum.SUCCESS.name())) {
            mCurLoadingIV.setBackgroundResource(R.drawable.ic_control_success_small);
            mControlStatusIV.setBackgroundResource(R.drawable.ic_control_success_big);
            mLineV.setBackgroundColor(ResourcesUtils.getColor(R.color.color31));
            mControlStatusTV.setText("成功");
            if (mControlType == 1) {
                mControlCategoryTV.setText("远程上锁操作成功");
            } else if (mControlType == 2) {
                mControlCategoryTV.setText("远程解锁操作成功");
            } else if (mControlType == 3) {
                mControlCategoryTV.setText("远程闪灯操作成功");
            } else if (mControlType == 4) {
                mControlCategoryTV.setText("远程启动操作成功");
            } else if (mControlType == 5) {
                mControlCategoryTV.setText("远程熄火操作成功");
            }
        } else if (status.equals(OperationStatusEnum.TIMEOUT.name())) {
            mCurLoadingIV.setBackgroundResource(R.drawable.ic_control_exception_small);
            mControlStatusIV.setBackgroundResource(R.drawable.ic_control_exception_small);
            mLineV.setBackgroundColor(ResourcesUtils.getColor(R.color.color32));
            mControlStatusTV.setText("请求超时");
            if (mControlType == 1) {
                mControlCategoryTV.setText("远程上锁请求超时");
            } else if (mControlType == 2) {
                mControlCategoryTV.setText("远程解锁请求超时");
            } else if (mControlType == 3) {
                mControlCategoryTV.setText("远程闪灯请求超时");
            } else if (mControlType == 4) {
                mControlCategoryTV.setText("远程启动请求超时");
            } else if (mControlType == 5) {
                mControlCategoryTV.setText("远程熄火请求超时");
            }
        } else {
            mCurLoadingIV.setBackgroundResource(R.drawable.ic_control_fail_small);
            mControlStatusIV.setBackgroundResource(R.drawable.ic_control_fail_small);
            mLineV.setBackgroundColor(ResourcesUtils.getColor(R.color.color41));
            mControlStatusTV.setText("失败");
            if (status.equals(OperationStatusEnum.NOT_AUTHORIZED.name())) {
                if (mControlType == 1) {
                    mControlCategoryTV.setText("远程上锁未执行成功，请重试");
                } else if (mControlType == 2) {
                    mControlCategoryTV.setText("远程解锁未执行成功，请重试");
                } else if (mControlType == 3) {
                    mControlCategoryTV.setText("远程闪灯未执行成功，请重试");
                } else if (mControlType == 4) {
                    mControlCategoryTV.setText("远程启动未执行成功，请重试");
                } else if (mControlType == 5) {
                    mControlCategoryTV.setText("远程熄火未执行成功，请重试");
                }
            } else if (status.equals(OperationStatusEnum.FAIL_VEHICLE_NOT_CONNECTED.name())) {
                if (mControlType == 1) {
                    mControlCategoryTV.setText("远程上锁车辆未连接");
                } else if (mControlType == 2) {
                    mControlCategoryTV.setText("远程解锁车辆未连接");
                } else if (mControlType == 3) {
                    mControlCategoryTV.setText("远程闪灯车辆未连接");
                } else if (mControlType == 4) {
                    mControlCategoryTV.setText("远程启动车辆未连接");
                } else if (mControlType == 5) {
                    mControlCategoryTV.setText("远程熄火车辆未连接");
                }
            } else {
                if (mControlType == 1) {
                    mControlCategoryTV.setText("远程上锁操作失败");
                } else if (mControlType == 2) {
                    mControlCategoryTV.setText("远程解锁操作失败");
                } else if (mControlType == 3) {
                    mControlCategoryTV.setText("远程闪灯操作失败");
                } else if (mControlType == 4) {
                    mControlCategoryTV.setText("远程启动操作失败");
                } else if (mControlType == 5) {
                    mControlCategoryTV.setText("远程熄火操作失败");
                }
            }
        }
    }

    /**
     * Puts the idle icon for mControlType back on the tapped button and hides the result panel;
     * used by the error paths and by the reset countdown.
     */
    private void setControlBtn() {
        if (mControlType == 1) {
            mCurLoadingIV.setBackgroundResource(R.drawable.ic_door_lock);
        } else if (mControlType == 2) {
            mCurLoadingIV.setBackgroundResource(R.drawable.ic_door_unlock);
        } else if (mControlType == 3) {
            mCurLoadingIV.setBackgroundResource(R.drawable.ic_beer);
        } else if (mControlType == 4) {
            mCurLoadingIV.setBackgroundResource(R.drawable.ic_engine_on);
        } else if (mControlType == 5) {
            mCurLoadingIV.setBackgroundResource(R.drawable.ic_engine_off);
        }
        mControlResultLL.setVisibility(View.GONE);
    }

    /**
     * Code 0 hands off to handleCarListResponse; code 11008 logs the user out; any other code
     * hides loading and shows the message.
     */
    @Override
    public void getCarList(BaseResponse<CarListResponse> response) {
        if (response.getCode() == 0) {
            handleCarListResponse(response);
        } else if (response.getCode() == 11008) {
            LoginManager.getInstance().logout();
        } else {
            hideLoadingView();
            CustomeDialogUtils.showToast(getContext(), response.getMsg());
        }
    }


    /**
     * Caches the list through VehiclelInfoUtils, then chooses the page by car count. With no cars
     * it shows the binding page. With one car, that car's status decides: 0 and 4 show review
     * failed, 1 review pending, 2 and 3 the control page. Any other status leaves the current page
     * unchanged.
     */
    private void handleCarListResponse(BaseResponse<CarListResponse> response) {
        CarListResponse carListResponse = response.getData();
        int totalCarNumber = carListResponse.getNumOfTotalCars();
        VehiclelInfoUtils.getInstance().saveVehicleInfo(carListResponse);
        if (totalCarNumber == 0) {
            showBindingPage();
        } else if (totalCarNumber == 1) {
            mCurCarDin = response.getData().getIovCurrentVehicle();
            //1:已绑定并且在认证流程中
            //2:已绑定并且认证成功
            //0:已绑定并且认证失败
            //4:已绑定认证失败,后台的审核结果
            CarListResponse.CarListBean carListBean = carListResponse.getCarList().get(0);
            int carStatus = carListBean.getAvailableStatus();
            switch (carStatus) {
                case 0:
                    showAuthFailPage();
                    break;
                case 1:
                    showAuthingPage();
                    break;
                case 2:
                case 3:
                    mCarModeTV.setText(carListBean.getCarNick());
                    ImageUtils.bindImageView(mCurCarIV, carListBean.getCarTypeImageUrl(),ResourcesUtils.getDrawable(R.drawable.ic_common_car));
                    showControlPage();
                    break;
                case 4:
                    showAuthFailPage();
                    break;
            }
        } else {
            // With several cars, the server's current vehicle decides: if none is set, the page is
            // chosen by the statuses of all cars.
            mCurCarDin = carListResponse.getIovCurrentVehicle();
            if (TextUtils.isEmpty(mCurCarDin)) {
                boolean isAuthFail = false;
                boolean isNotAuthcar = false;
                boolean isAuthingCar = false;
                List<CarListResponse.CarListBean> carListBeans = carListResponse.getCarList();
                // The scan stops at the first car with status 4, keeping its din; flags for status
                // 0 or 1 seen before it remain. Status 4 takes priority over 0, and 0 over 1.
                for (int i = 0; i < carListBeans.size(); i++) {
                    CarListResponse.CarListBean carListBean = carListBeans.get(i);
                    if (carListBean.getAvailableStatus() == 4) {
                        mAuthFailDin = carListBean.getDin();
                        isAuthFail = true;
                        break;
                    } else if (carListBean.getAvailableStatus() == 0) {
                        isNotAuthcar = true;
                    }
                    if (carListBean.getAvailableStatus() == 1) {
                        isAuthingCar = true;
                    }
                }
                // Only status 4 also brings up the dialog, once per view instance; if no flag is
                // set, the page stays as it was.
                if (isAuthFail) {
                    showAuthFailPage();
                    if (!mAuthFailPrompt) {
                        mAuthFailPrompt = true;
                        showAuthFailDialog();
                    }
                } else if (isNotAuthcar) {
                    showAuthFailPage();
                } else if (isAuthingCar) {
                    showAuthingPage();
                }
            } else {
                // With a current car, the control page is shown and the matching car's nickname
                // and image are bound. The loop also ends at the first status-4 car, after
                // offering the dialog once.
                showControlPage();
                List<CarListResponse.CarListBean> carListBeans = carListResponse.getCarList();
                for (int i = 0; i < carListBeans.size(); i++) {
                    CarListResponse.CarListBean carListBean = carListBeans.get(i);
                    if (carListBean.getDin().equals(mCurCarDin)) {
                        mCarModeTV.setText(carListBean.getCarNick());
                        ImageUtils.bindImageView(mCurCarIV, carListBean.getCarTypeImageUrl(),ResourcesUtils.getDrawable(R.drawable.ic_common_car));
                    }
                    if (carListBean.getAvailableStatus() == 4) {
                        mAuthFailDin = carListBean.getDin();
                        if (!mAuthFailPrompt) {
                            mAuthFailPrompt = true;
                            showAuthFailDialog();
                        }
                        break;
                    }
                }
            }
        }

    }


    /**
     * Polls every 10 seconds with 13 ticks, at 0, 10, and so on up to 120 seconds. After the last
     * tick it completes and reports TIMEOUT, about 150 seconds after an ONGOING reply once the
     * 30-second wait is added. Earlier results clear this composite through
     * onControlPollingRespons or the push stream.
     */
    public void controlPollingCountDown() {
        if (mControlPollingDisposable == null) {
            mControlPollingDisposable = new CompositeDisposable();
        }
        mControlPollingDisposable.add(Observable.interval(0, 10, TimeUnit.SECONDS)
                .take(13)//设置循环次数
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onComplete() {
                        handelControlComplete(OperationStatusEnum.TIMEOUT.name());
                        if (mCompositeDisposable != null) {
                            mCompositeDisposable.clear();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        Log.e("controlPollingCountDown", "along" + aLong);
                        // mControlResponse must already be set, which onControlCarResponse does
                        // before starting the wait that leads here.
                        getPresenter().controlPolling(mCurCarDin, mControlResponse.getRequestId());
                    }
                }));
    }

    /**
     * Re-enables the buttons after two ticks at 0 and 1 second, so a busy or error toast locks the
     * screen for about one second.
     */
    public void toastCountDown() {
        if (mToastDisposable == null) {
            mToastDisposable = new CompositeDisposable();
        }
        mToastDisposable.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(2)//设置循环次数
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onComplete() {
                        setButtonClick();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        Log.e("onNext", "mToastDisposable" + aLong);
                    }
                }));
    }

    /**
     * Emits time + 1 ticks, one per second, so startCountDown(2, 3) completes about 3 seconds
     * after it starts. Type 1 then starts polling. Type 2 clears mControlComplete, restores the
     * idle button and releases the command.
     */
    public void startCountDown(final int type, long time) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1)//设置循环次数
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onComplete() {
                        if (type == 1) {
                            controlPollingCountDown();
                        } else if (type == 2) {
                            mControlComplete = false;
                            setControlBtn();
                            mIsControling = false;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        Log.e("onNext", "along" + aLong + "----type----" + type);
                    }
                }));
    }

    /**
     * Re-asks for service mode every timer seconds while a car is selected. Any previous timer is
     * disposed first, so repeated calls from initComputeView keep only one running.
     */
    public void timer(long timer) {
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }
        // The zero initial delay makes the first request at once, then one every timer seconds;
        // with 20, at 0, 20, 40 and so on.
        Observable.interval(0, timer, TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mTimerDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (!TextUtils.isEmpty(mCurCarDin) && getPresenter() != null) {
                            getPresenter().getSvlMode(mCurCarDin);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * The right button closes the dialog and opens the vehicle list; the left one only closes it.
     */
    private void showAuthFailDialog() {
        String topText = "您有车辆未通过实名认证审核，请您";
        String middleText = "及时查看并重新提交认证信息";
        String leftContent = "稍后再去";
        String rightContent = "立即前往";
        CustomeDialogUtils.showDialog(getActivity(), topText, middleText, leftContent, rightContent, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.tv_right) {
                    vehicleListIntent();
                    CustomeDialogUtils.cancleDialog();
                } else if (id == R.id.tv_left) {
                    CustomeDialogUtils.cancleDialog();
                }
            }
        });

    }

    /**
     * Opens the detail page of the given car, marked as not the current car.
     */
    private void failAuthIntent(String din) {
        Intent intent = Router.fromPath("/vehicle/detail");
        intent.putExtra("din", din);
        intent.putExtra("isCurrent", false);
        ActivityUtils.startActivity(getActivity(), intent);

    }

    /**
     * Binding page: shows the binding container with its texts and the binding button label;
     * handBindingClick treats any label but the vehicle list one as a request to bind.
     */
    private void showBindingPage() {
        mBindingRL.setVisibility(View.VISIBLE);
        mCarFL.setVisibility(View.GONE);
        mNetworkRL.setVisibility(View.GONE);
        mTitleTV.setText("您还没有绑定车辆");
        mContent1TV.setText("绑定车辆后");
        mContent2TV.setText("即可体验此APP内丰富的车联网功能");
        mBindingTV.setText("绑定车辆");
        mBindingTV.setVisibility(View.VISIBLE);
    }

    /**
     * Review pending page: same container as the binding page, with the action button hidden
     * because nothing can be done until review ends.
     */
    private void showAuthingPage() {
        mBindingRL.setVisibility(View.VISIBLE);
        mCarFL.setVisibility(View.GONE);
        mNetworkRL.setVisibility(View.GONE);
        mTitleTV.setText("车辆认证审核中，请耐心等候");
        mContent1TV.setText("您已经完成车辆认证激活流程，请等待审核通过");
        mContent2TV.setText("即可体验此APP内丰富的车联网功能");
        mBindingTV.setVisibility(View.GONE);
    }

    /**
     * Shows the car container. When a car was saved in onStop, the store row stays only if service
     * mode was active and the same car is selected; otherwise the control row comes back.
     * initComputeView then sizes the layout and starts the service, phone and mode requests, so
     * each call repeats those requests.
     */
    private void showControlPage() {
        mBindingRL.setVisibility(View.GONE);
        mCarFL.setVisibility(View.VISIBLE);
        mNetworkRL.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mPerDinString)) {
            if (mIsSvlMode && mPerDinString.equals(mCurCarDin)) {
                mStoreLL.setVisibility(View.VISIBLE);
            } else {
                mStoreLL.setVisibility(View.GONE);
                mControlLL.setVisibility(View.VISIBLE);
            }
        }
        initComputeView();
    }

    /**
     * Review failed page: its button label is the vehicle list text that handBindingClick compares
     * against.
     */
    private void showAuthFailPage() {
        mBindingRL.setVisibility(View.VISIBLE);
        mCarFL.setVisibility(View.GONE);
        mNetworkRL.setVisibility(View.GONE);
        mTitleTV.setText("您暂未完成车辆认证激活流程");
        mContent1TV.setText("如需体验此APP内丰富的车联网功能");
        mContent2TV.setText("请您前往车辆列表，完善相关步骤");
        mBindingTV.setText("车辆列表");
        mBindingTV.setVisibility(View.VISIBLE);
    }

    /**
     * A visible soft keyboard is taken to mean the PIN dialog is open, so both are closed before
     * the offline container replaces the others.
     */
    private void showUnNetPage() {
        if (isSoftShowing()) {
            hideSoftKeyboard();
            mPinDialog.cancel();
        }
        mBindingRL.setVisibility(View.GONE);
        mCarFL.setVisibility(View.GONE);
        mNetworkRL.setVisibility(View.VISIBLE);
    }

    /**
     * Reports the keyboard as shown when the visible frame ends above two thirds of the decor
     * height; with a 1920-pixel decor the threshold is 1280, so a visible bottom of 1100 returns
     * true.
     */
    private boolean isSoftShowing() {
        //获取当前屏幕的尺寸
        int screenHeight = getActivity().getWindow().getDecorView().getHeight();
        //计算出可视区域
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        Log.i(TAG, "screenHigh: " + screenHeight + " rectViewBom : " + rect.bottom);
        return screenHeight * 2 / 3 > rect.bottom;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        initView();

    }

    /**
     * Each start reloads the car list and unread count and restarts the 30-second system message
     * poll.
     */
    @Override
    public void onStart() {
        super.onStart();
        getPresenter().getCarList(0);
        getPresenter().getMessageCount();
        startGetSystemMessage();

    }

    /**
     * Saves the current car for showControlPage and stops the system message and service-mode
     * timers; the push stream and countdowns run until onDestroy.
     */
    @Override
    public void onStop() {
        super.onStop();
        mPerDinString = mCurCarDin;
        stopGetSystemMessage();
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }
    }


    /**
     * Views are looked up through the activity after setContentView; the PIN dialog's buttons are
     * bound later in PinDialog.init. Push login runs at the end and the message push service
     * instance is created.
     */
    private void initView() {
        setContentView(R.layout.home_layout);
        Activity activity = getActivity();
        mActionBarLL = (LinearLayout) activity.findViewById(R.id.in_actionbar);
        mCarListLL = (LinearLayout) mActionBarLL.findViewById(R.id.ll_car_list);
        mPersonalIV = (ImageView) mActionBarLL.findViewById(R.id.iv_persoanl);
        mMessageIV = (ImageView) mActionBarLL.findViewById(R.id.iv_message);
        mMessageCountTV = (TextView) mActionBarLL.findViewById(R.id.tv_message_count);
        mBindingRL = (RelativeLayout) activity.findViewById(R.id.in_binding);
        mBindingTV = (TextView) mBindingRL.findViewById(R.id.tv_binding);
        mTitleTV = (TextView) mBindingRL.findViewById(R.id.tv_title);
        mContent1TV = (TextView) mBindingRL.findViewById(R.id.tv_content1);
        mContent2TV = (TextView) mBindingRL.findViewById(R.id.tv_content2);
        mCarFL = (FrameLayout) activity.findViewById(R.id.in_car);
        mCarBgLL = (LinearLayout) mCarFL.findViewById(R.id.ll_car_bg);
        mCarLL = (LinearLayout) mCarFL.findViewById(R.id.ll_car);
        mControlLL = (LinearLayout) mCarFL.findViewById(R.id.ll_control);
        mEngineOnLL = (LinearLayout) mCarFL.findViewById(R.id.ll_engine_on);
        mEngineOffLL = (LinearLayout) mCarFL.findViewById(R.id.ll_engine_off);
        mLockLL = (LinearLayout) mCarFL.findViewById(R.id.ll_lock);
        mUnlockLL = (LinearLayout) mCarFL.findViewById(R.id.ll_unlock);
        mBeerLL = (LinearLayout) mCarFL.findViewById(R.id.ll_beer);
        mEngineOnIV = (ImageView) mCarFL.findViewById(R.id.iv_engine_on);
        mEngineOffIV = (ImageView) mCarFL.findViewById(R.id.iv_engine_off);
        mLockIV = (ImageView) mCarFL.findViewById(R.id.iv_lock);
        mUnlockIV = (ImageView) mCarFL.findViewById(R.id.iv_unlock);
        mBeerIV = (ImageView) mCarFL.findViewById(R.id.iv_beer);
        mStoreLL = (LinearLayout) mCarFL.findViewById(R.id.ll_store);
        mStorePhoneLL = (LinearLayout) mCarFL.findViewById(R.id.ll_store_phone);
        mCarModeTV = (TextView) mCarFL.findViewById(R.id.tv_car_mode);
        mCurCarIV = (ImageView) mCarFL.findViewById(R.id.iv_cur_car);
        mEngineLL = (LinearLayout) mCarFL.findViewById(R.id.ll_engine);
        mDoorLL = (LinearLayout) mCarFL.findViewById(R.id.ll_door);
        mControlResultLL = (LinearLayout) activity.findViewById(R.id.ll_result_control);
        mControlStatusIV = (ImageView) activity.findViewById(R.id.iv_control_status);
        mControlStatusTV = (TextView) activity.findViewById(R.id.tv_control_status);
        mControlCategoryTV = (TextView) activity.findViewById(R.id.tv_control_categroy);
        mLineV = (View) activity.findViewById(R.id.v_bottom_line);
        mNetworkRL = (RelativeLayout) activity.findViewById(R.id.in_network);
        mRetryTV = (TextView) mNetworkRL.findViewById(R.id.tv_retry);
        clSystemMessage = (ConstraintLayout) activity.findViewById(R.id.clSystemMessage);
        ivSystemMessageClose = (ImageView) activity.findViewById(R.id.ivSystemMessageClose);
        tvSystemMessageContent = (TextView) activity.findViewById(R.id.tvSystemMessageContent);
        mBindingTV.setOnClickListener(this);
        mCarListLL.setOnClickListener(this);
        mPersonalIV.setOnClickListener(this);
        mMessageIV.setOnClickListener(this);
        mEngineOnLL.setOnClickListener(this);
        mEngineOffLL.setOnClickListener(this);
        mLockLL.setOnClickListener(this);
        mUnlockLL.setOnClickListener(this);
        mBeerLL.setOnClickListener(this);
        mStorePhoneLL.setOnClickListener(this);
        mCarLL.setOnClickListener(this);
        mRetryTV.setOnClickListener(this);
        ivSystemMessageClose.setOnClickListener(this);
        TXPushManager.getInstance().autoLogin();
        CarMessagePushService.getInstance();
    }


    /**
     * Sizes the car area from the screen. Background height is width × 870 / 1125, and the car
     * row's top margin is height × 364 / 1280. The car image is width × 9 / 20 tall, and the
     * control and store rows get top margins of height × 185 / 1280 and height × 220 / 1280. On a
     * 1080 × 1920 screen that gives 835, 546, 486, 277 and 330 pixels.
     */
    private void initComputeView() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mCarBgLL.getLayoutParams();
        linearParams.width = screenWidth;
        linearParams.height = (int) Arith.div((screenWidth * 870), 1125, 4);
        mCarBgLL.setLayoutParams(linearParams);
        Log.e("HomeFlowViwe", " linearParams.height" + linearParams.height);
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) mCarLL.getLayoutParams();
        frameParams.width = screenWidth;
        frameParams.topMargin = (int) Arith.div((screenHeight * 364), 1280, 4);
        mCarLL.setLayoutParams(frameParams);
        LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) mCurCarIV.getLayoutParams();
        lineParams.width = screenWidth;
        lineParams.height = (int) Arith.div((lineParams.width * 9), 20, 4);
        mCurCarIV.setLayoutParams(lineParams);
        LinearLayout.LayoutParams controlParams = (LinearLayout.LayoutParams) mControlLL.getLayoutParams();
        controlParams.topMargin = (int) Arith.div((screenHeight * 185), 1280, 4);
        mControlLL.setLayoutParams(controlParams);
        LinearLayout.LayoutParams storeParams = (LinearLayout.LayoutParams) mStoreLL.getLayoutParams();
        storeParams.topMargin = (int) Arith.div((screenHeight * 220), 1280, 4);
        mStoreLL.setLayoutParams(storeParams);

        // The phone number is fetched only while it is still empty, so callPhone has it ready.
        if (TextUtils.isEmpty(mCustomerPhone)) {
            getPresenter().getCustomerPhone();
        }
        // Loading stays visible until getCarService answers.
        showLoadingView();
        getPresenter().getCarService(mCurCarDin);
        getCarControlService();
        timer(20);

    }


    /**
     * Subscribes to control push messages, decoding each JSON string into ControlStateBean; the
     * old subscription is disposed first so repeated calls from initComputeView keep one.
     */
    private void getCarControlService() {
        if (mPushDisposable != null) {
            mPushDisposable.dispose();
        }
        CarControlPushService.getInstance().getPushObservable().map(new Function<String, ControlStateBean>() {
            @Override
            public ControlStateBean apply(@NonNull String s) throws Exception {
                return GsonHelper.getGson().fromJson(s, ControlStateBean.class);
            }
        }).subscribe(new SimpleObserver<ControlStateBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mPushDisposable = disposable;
            }

            @Override
            public void onNext(ControlStateBean statusBean) {
                super.onNext(statusBean);
                Log.e(TAG, "statusBean" + statusBean.getType1data().getStatus());
                // The pushed status becomes the result only while a command is running; the wait
                // and polling timers are cleared either way.
                if (mIsControling) {
                    handelControlComplete(statusBean.getType1data().getStatus());
                }
                if (mCompositeDisposable != null) {
                    mCompositeDisposable.clear();
                }
                if (mControlPollingDisposable != null) {
                    mControlPollingDisposable.clear();
                }
            }

        });
    }

    /**
     * The subscription is kept in disposable so onStop can end it; onStart starts a new one each
     * time.
     */
    private void startGetSystemMessage() {
        // 每 30 秒拉取一次系统消息
        Observable.interval(0, 30, TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        getPresenter().getSystemMessage();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Ends the system message poll if it is still running.
     */
    private void stopGetSystemMessage() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected IHomePresenter createPresenter() {
        return new HomePresenter();
    }


    /**
     * Opens PIN setup with from set to 4, used when IsPinExist reports no PIN.
     */
    private void bindIntent() {
        Intent intent = Router.fromPath("/setting/pin");
        intent.putExtra("from", 4);
        ActivityUtils.startActivity(getActivity(), intent);
    }

    private void vehicleListIntent() {
        Intent intent = Router.fromPath("/vehicle/list");
        ActivityUtils.startActivity(getActivity(), intent);
    }

    private void personalCenterIntent() {
        Intent intent = Router.fromPath("/personal/center");
        ActivityUtils.startActivity(getActivity(), intent);
    }

    private void messageIntent() {
        Intent intent = Router.fromPath("/vehicle/message");
        ActivityUtils.startActivity(getActivity(), intent);
    }

    /**
     * Opens the car binding steps, used when a PIN already exists.
     */
    private void intoBindCar() {
        Intent intent = Router.fromPath("/bind/step");
        ActivityUtils.startActivity(getActivity(), intent);
    }

    /**
     * Opened by the PIN dialog's forget button, with from set to 12.
     */
    private void indentityIntent() {
        Intent intent = Router.fromPath("/check/identity/number");
        intent.putExtra("from", 12);
        ActivityUtils.startActivity(getActivity(), intent);
    }

    /**
     * Opens the detail page of the selected car, marked as the current car.
     */
    private void vehicleDetailIntent() {
        Intent intent = Router.fromPath("/vehicle/detail");
        intent.putExtra("din", mCurCarDin);
        intent.putExtra("isCurrent", true);
        ActivityUtils.startActivity(getActivity(), intent);
    }

    /**
     * Shows the loading icon on the tapped button and rotates it 360 degrees around its center
     * every 3000 ms, repeating until cleared. Only a cleared animation reaches onAnimationEnd,
     * which checks mControlComplete to tell a finished command from an error reset.
     */
    private void loadingAnimation(ImageView loadingIV) {
        loadingIV.setBackgroundResource(R.drawable.ic_control_loading);
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setStartOffset(5);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(3000);
        loadingIV.setAnimation(rotateAnimation);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mControlComplete) {
                    startCountDown(2, 3);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    /**
     * Entry point of every command button. When idle, it records the command and points
     * mCurLoadingIV at that button's icon. It then asks for the PIN unless the last successful
     * authentication was recent. While a command runs, it disables the buttons for about a second
     * and shows a busy toast instead.
     */
    private void shoPinPoupwindow(int type) {
        if (!mIsControling) {
            mControlType = type;
            if (type == 1) {
                mCurLoadingIV = mLockIV;
            } else if (type == 2) {
                mCurLoadingIV = mUnlockIV;
            } else if (type == 3) {
                mCurLoadingIV = mBeerIV;
            } else if (type == 4) {
                mCurLoadingIV = mEngineOnIV;
            } else if (type == 5) {
                mCurLoadingIV = mEngineOffIV;
            }
            long currentTime = TXSharedPreferencesUtils.getLongValue("control_time");
            if (currentTime > 0) {//不是第一次控车
                long time = System.currentTimeMillis();
                // Whole minutes since the last PIN check: 360000 ms gives 6, above 5, so the PIN
                // is asked; 359999 ms gives 5, so the command goes straight out. A stored 0 means
                // no check yet, which also asks for the PIN.
                long punchTime = (time - currentTime) / 1000 / 60;
                if (punchTime > 5) {
                    mPinDialog = new PinDialog(getActivity());
                    mPinDialog.show();
                } else {
                    sendControlRequest();
                }
            } else {//第一次控车
                mPinDialog = new PinDialog(getActivity());
                mPinDialog.show();
            }
        } else {
            setButtonUnClick();
            CustomeDialogUtils.showToast(getActivity(), "您有远控命令正在执行中，暂无法使用其他功能");
            toastCountDown();
        }
    }

    /**
     * Needs mPinPCV, which exists only after a PinDialog has been built.
     */
    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mPinPCV.getWindowToken(), 0);
    }

    /**
     * Disables the command and navigation buttons; toastCountDown turns them back on.
     */
    private void setButtonUnClick() {
        mLockLL.setEnabled(false);
        mUnlockLL.setEnabled(false);
        mBeerLL.setEnabled(false);
        mEngineOnLL.setEnabled(false);
        mEngineOffLL.setEnabled(false);
        mCarListLL.setEnabled(false);
        mPersonalIV.setEnabled(false);
        mMessageIV.setEnabled(false);
        mCarLL.setEnabled(false);

    }


    /**
     * Also clears the toast countdown so the next toastCountDown starts fresh.
     */
    private void setButtonClick() {
        mLockLL.setEnabled(true);
        mUnlockLL.setEnabled(true);
        mBeerLL.setEnabled(true);
        mEngineOnLL.setEnabled(true);
        mEngineOffLL.setEnabled(true);
        mCarListLL.setEnabled(true);
        mPersonalIV.setEnabled(true);
        mMessageIV.setEnabled(true);
        mCarLL.setEnabled(true);
        if (mToastDisposable != null) {
            mToastDisposable.clear();
        }
    }


    /**
     * The button label set by showAuthFailPage leads to the vehicle list; any other label starts
     * the PIN existence check that ends in IsPinExist.
     */
    private void handBindingClick() {
        if (mBindingTV.getText().equals("车辆列表")) {
            vehicleListIntent();
        } else {
            handleIsPinExistRequest();
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call itself.
     */
    private void callPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + mCustomerPhone);
        intent.setData(data);
        getActivity().startActivity(intent);
    }

    /**
     * Retries only when a network is available, by showing the control page again, which repeats
     * its requests; otherwise the offline page stays.
     */
    private void netWorkRetry() {
        boolean isNetWork = NetworkUtils.isNetworkAvailable(getActivity());
        if (isNetWork) {
            showControlPage();
        }

    }


    /**
     * Navigation buttons are refused with the busy toast while a command runs. Command buttons
     * pass their code to shoPinPoupwindow, which makes the same check.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_binding) {
            handBindingClick();
        } else if (id == R.id.ll_car_list) {
            if (!mIsControling) {
                vehicleListIntent();
            } else {
                setButtonUnClick();
                CustomeDialogUtils.showToast(getActivity(), "您有远控命令正在执行中，暂无法使用其他功能");
                toastCountDown();
            }
        } else if (id == R.id.iv_persoanl) {
            if (!mIsControling) {
                personalCenterIntent();
            } else {
                setButtonUnClick();
                CustomeDialogUtils.showToast(getActivity(), "您有远控命令正在执行中，暂无法使用其他功能");
                toastCountDown();
            }
        } else if (id == R.id.iv_message) {
            if (!mIsControling) {
                messageIntent();
            } else {
                setButtonUnClick();
                CustomeDialogUtils.showToast(getActivity(), "您有远控命令正在执行中，暂无法使用其他功能");
                toastCountDown();
            }
        } else if (id == R.id.ll_engine_on) { //启动
            shoPinPoupwindow(4);
        } else if (id == R.id.ll_engine_off) { //熄火
            shoPinPoupwindow(5);
        } else if (id == R.id.ll_lock) {  //上锁
            shoPinPoupwindow(1);
        } else if (id == R.id.ll_unlock) {//解锁
            shoPinPoupwindow(2);
        } else if (id == R.id.ll_beer) {//闪灯
            shoPinPoupwindow(3);
        } else if (id == R.id.iv_close) {
            // iv_close belongs to the PIN dialog, so mPinDialog exists whenever this id is tapped.
            mPinDialog.cancel();
        } else if (id == R.id.ll_store_phone) {
            callPhone();
        } else if (id == R.id.tv_pin_forget) {
            indentityIntent();
        } else if (id == R.id.ll_car) {
            if (!mIsControling) {
                vehicleDetailIntent();
            } else {
                setButtonUnClick();
                CustomeDialogUtils.showToast(getActivity(), "您有远控命令正在执行中，暂无法使用其他功能");
                toastCountDown();
            }
        } else if (id == R.id.tv_retry) {
            netWorkRetry();
        } else if (id == R.id.ivSystemMessageClose) {
            // Storing false keeps this message hidden on later polls until a message with a new id
            // arrives.
            TXSharedPreferencesUtils.setBoolean(SYSTEM_MESSAGE_IS_SHOW, false);
            clSystemMessage.setVisibility(View.GONE);
        }
    }


    /**
     * Loading stays visible until IsPinExist answers.
     */
    private void handleIsPinExistRequest() {
        showLoadingView();
        getPresenter().isPinExist();
    }


    /**
     * Bottom sheet holding the PIN field. Each init rebinds the outer fields mCloseView, mPinPCV,
     * mPinErrorTV and mPinForgetTV to the new dialog's views. Its buttons click through
     * HomeFlowView.onClick.
     */
    private class PinDialog extends AppCompatDialog {
        public PinDialog(Context context) {
            // Applies the sheet style before building the content.
            this(context, R.style.ActionSheetDialogStyle);
            init(context);
        }

        public PinDialog(Context context, int theme) {
            super(context, theme);
            init(context);
        }

        protected PinDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
            init(context);
        }

        private void init(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.bottom_pin_layout, null);
            mCloseView = (ImageView) view.findViewById(R.id.iv_close);
            mPinPCV = (PinCodeEditText) view.findViewById(R.id.pcv_pin);
            mPinErrorTV = (TextView) view.findViewById(R.id.tv_pin_error);
            mPinForgetTV = (TextView) view.findViewById(R.id.tv_pin_forget);
            mCloseView.setOnClickListener(HomeFlowView.this);
            mPinErrorTV.setOnClickListener(HomeFlowView.this);
            mPinForgetTV.setOnClickListener(HomeFlowView.this);
            // A complete PIN starts verification: it is stored for getOldChallenge and the
            // challenge is requested with loading shown.
            mPinPCV.setInputCompleteListener(new PinCodeEditText.inputCompleteListener() {
                @Override
                public void inputComplete(PinCodeEditText pinCodeEditText, String pinString) {
                    mPinString = pinString;
                    showLoadingView();
                    getPresenter().getOldChallenge();
                }
            });
            setContentView(view);
            Window dialogWindow = getWindow();
            // Without a window the sheet keeps its default width and position.
            if (dialogWindow == null) {
                return;
            }
            // Stretches the content to the full screen width and pins the window to the bottom.
            ViewGroup.LayoutParams vlp = view.getLayoutParams();
            vlp.width = getActivity().getResources().getDisplayMetrics().widthPixels;
            view.setLayoutParams(vlp);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setAttributes(dialogWindow.getAttributes());
        }

    }


    /**
     * Clears every countdown and the push subscription so no timer or push message reaches this
     * view after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        if (mControlPollingDisposable != null) {
            mControlPollingDisposable.clear();
        }
        if (mToastDisposable != null) {
            mToastDisposable.clear();
        }
        if (mPushDisposable != null) {
            mPushDisposable.dispose();
        }
    }
}
