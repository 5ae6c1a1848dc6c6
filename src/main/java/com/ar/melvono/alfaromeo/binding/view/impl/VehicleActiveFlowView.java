/*
 * Drives in-car ignition activation for the car whose VIN and DIN are saved in the binding
 * preferences. Tapping the button calls activateCar; on success it keeps the returned
 * platformResponseId and starts a countdown of `second` seconds. It also saves the start time, VIN
 * and id, so that handleTime, run on every onStart, can resume or finish the countdown after the
 * screen is rebuilt. When the countdown ends, the presenter is asked for the activation result. A
 * SUCCESS status leads to vehicleCertification, and a SUCCESS push on listener id 2 also cuts the
 * countdown short and starts the same step. Certification success clears the binding preferences
 * and shows a dialog that leads to the vehicle detail page.
 */
package com.ar.melvono.alfaromeo.binding.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.R;
import com.ar.melvono.alfaromeo.binding.modle.bind.ActivationPushResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.CarActivateResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.GetCarActivateResultResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.VehicleCertificationRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.VehicleCertificationResponse;
import com.ar.melvono.alfaromeo.binding.presenter.ICarActivatePresenter;
import com.ar.melvono.alfaromeo.binding.presenter.impl.CarActivatePresenter;
import com.ar.melvono.alfaromeo.binding.service.BindingBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.binding.view.ICarActivateView;
import com.google.gson.Gson;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.push.TXPushListener;
import com.tencent.cloud.iov.push.TXPushManager;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.iov.util.ResourcesUtils;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class VehicleActiveFlowView
    extends BindingBaseLoadingFlowView<ICarActivatePresenter> implements ICarActivateView {

    private TextView mActiveTV;

    private TextView mContentTV;

    private String vin;

    private String din;

    /**
     * Countdown length in seconds, 300. It is used both when starting a new countdown and in
     * handleTime to work out how much time is left.
     */
    private long second = 5 * 60;

    /**
     * Comes from the activateCar response and is saved and restored with the countdown. A push may
     * replace it, and it is sent with both the result query and the certification request.
     */
    private String platformResponseId;

    /**
     * The subscription of the running countdown. It is disposed before a new one starts, when a
     * SUCCESS result or push arrives, and in onDestroy.
     */
    private Disposable disposable;

    /**
     * Preference keys for the saved countdown. saveTime writes all three together and cleanTime
     * removes all three together.
     */
    private final String START_TIME = "START_TIME";

    private final String START_TIME_VIN = "START_TIME_VIN";

    private final String START_TIME_ID = "START_TIME_ID";

    public VehicleActiveFlowView(Activity context) {
        super(context);
    }

    public VehicleActiveFlowView(Activity context, IContentViewContainer contentView) {
        super(context, contentView);
    }

    @Override
    protected ICarActivatePresenter createPresenter() {
        return new CarActivatePresenter();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    @Override
    public void onStart() {
        // handleTime runs on every start, so the countdown is rebuilt from the saved start time
        // rather than from memory.
        super.onStart();
        handleTime();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the countdown stops onComplete from calling the presenter after destruction,
        // and removing listener 2 undoes the registration made in initView.
        if (disposable != null) {
            disposable.dispose();
        }
        TXPushManager.getInstance().removeListener(2);
    }

    private void initView() {
        setContentView(R.layout.vehicle_active_activity);
        final Activity activity = getActivity();
        SystemUiUtils.showActionBar(activity, "车辆关联激活")
            .setHomeAsUpListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the saved countdown before leaving, so the next visit does not resume
                    // it.
                    cleanTime();
                    activity.finish();
                }
            });

        mActiveTV = (TextView) activity.findViewById(R.id.tv_active);
        mContentTV = (TextView) activity.findViewById(R.id.tv_content);

        // Colors two fixed character ranges, 12 to 15 and 22 to 37, of the layout text. setSpan
        // throws if that text is shorter than 37 characters.
        SpannableString spannableString = new SpannableString(mContentTV.getText());
        spannableString.setSpan(new ForegroundColorSpan(ResourcesUtils.getColor(R.color.color6)),
            12, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ResourcesUtils.getColor(R.color.color6)),
            22, 37, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mContentTV.setText(spannableString);

        // The push callback reads the vin field when a push arrives, so the value assigned just
        // below is the one it uses.
        initPushListener();

        vin = TXSharedPreferencesUtils.getValue("BindCarVin");
        din = TXSharedPreferencesUtils.getValue("BindCarDin");

        mActiveTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickActive();
            }
        });
    }

    @Override
    public void activateCar(BaseResponse<CarActivateResponse> response) {
        int errorCode = response.getCode();
        hideLoadingView();
        if (errorCode == 0) {
            CarActivateResponse json = response.getData();
            // platformResponseId must be set before saveTime, because saveTime stores it alongside
            // the start time.
            platformResponseId = json.getPlatformResponseId();
            startCountDown(second);
            saveTime();
        } else {
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }

    @Override
    public void getActivateCarResult(BaseResponse<GetCarActivateResultResponse> response) {
        int errorCode = response.getCode();
        hideLoadingView();
        // A result has arrived, so the saved countdown is no longer needed, whatever the outcome.
        cleanTime();
        if (errorCode == 0) {
            // SUCCESS moves on to certification. ERROR re-enables the button and shows the failure
            // dialog. Any other status, or a non-zero code, only re-enables the button, with no
            // message.
            if ("SUCCESS".equals(response.getData().getStatus())) {
                if (disposable != null) {
                    disposable.dispose();
                }
                showLoadingView();
                getPresenter().vehicleCertification(
                    new VehicleCertificationRequest(vin, platformResponseId));
            } else {
                if ("ERROR".equals(response.getData().getStatus())) {
                    showActivateableView();
                    showFailDialog();
                } else {
                    showActivateableView();
                }
            }
        } else {
            showActivateableView();
        }
    }

    @Override
    public void vehicleCertification(BaseResponse<VehicleCertificationResponse> response) {

        int errorCode = response.getCode();
        hideLoadingView();
        // The flow ends here either way, so the saved countdown is cleared. Failure re-enables the
        // button and shows the server message only when it is non-empty.
        cleanTime();
        if (errorCode == 0) {
            handleActiveSucceed(true);
        } else {
            showActivateableView();
            if (!TextUtils.isEmpty(response.getMsg())) {
                CustomeDialogUtils.showToast(getActivity(), response.getMsg());
            }
        }
    }

    /**
     * 初始化激活push推送监听
     */
    private void initPushListener() {
        TXPushManager.getInstance()
            .addListener(2, new TXPushListener() {
                @Override
                public void onReceiveCallback(String pushData) {
                    // Parses the raw push JSON with Gson and acts only when the status is SUCCESS.
                    // An empty id in the push leaves the current platformResponseId in place.
                    Gson gson = new Gson();
                    ActivationPushResponse pushMessage =
                        gson.fromJson(pushData, ActivationPushResponse.class);
                    if ("SUCCESS".equals(pushMessage.getType2data().getStatus())) {
                        String platformResponseIdTemp =
                            pushMessage.getType2data().getPlatformResponseId();
                        if (!TextUtils.isEmpty(platformResponseIdTemp)) {
                            platformResponseId = platformResponseIdTemp;
                        }
                        // Stops the countdown, so that its onComplete does not also query the
                        // result after certification has started.
                        if (disposable != null) {
                            disposable.dispose();
                        }
                        showLoadingView();
                        getPresenter().vehicleCertification(
                            new VehicleCertificationRequest(vin, platformResponseId));
                    }
                }
            });
    }

    /**
     * 点击激活按钮
     */
    private void onClickActive() {
        showLoadingView();
        getPresenter().activateCar(vin);
    }

    /**
     * 返回按钮处理
     */
    public void onClickBack() {
        cleanTime();
    }

    /**
     * 开始倒计时
     */

    public void startCountDown(long second) {
        // The startCountDown parameter hides the field of the same name, so the display counts
        // down from the value passed in. take(second + 1) emits ticks 0 to second: with 300 the
        // text runs from 05分00秒 to 00分00秒, and onComplete fires about 300 s after the start.
        // observeOn puts onNext and onComplete on the main thread because they update views.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(second + 1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Stores the handle so other paths can cancel the countdown, and disables the
                    // button for the whole countdown.
                    disposable = d;
                    mActiveTV.setEnabled(false);
                }

                @Override
                public void onNext(Long aLong) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm分ss秒");
                    // Formats the remaining milliseconds as a UTC date, so they read as minutes
                    // and seconds. For example, tick 1 of 300 gives 299000 ms, shown as 04分59秒.
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String time = simpleDateFormat.format(new Date((second - aLong) * 1000));
                    mActiveTV.setText("剩余：" + time);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                    // The countdown has run out, so the presenter is asked for the activation
                    // result of this VIN and id.
                    showLoadingView();
                    getPresenter().getActivateCarResult(vin, platformResponseId);
                }
            });
    }

    private void handleTime() {
        showLoadingView();
        // Cancels any countdown that is still running, so that repeated onStart calls never leave
        // two countdowns running.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        String savedVin = TXSharedPreferencesUtils.getValue(START_TIME_VIN);
        // Resumes only when a saved VIN exists and matches the current car. Otherwise it just
        // shows the activate button.
        if (TextUtils.isEmpty(savedVin)) {
            showActivateableView();
            hideLoadingView();
            return;
        } else {
            if (!savedVin.equals(vin)) {
                showActivateableView();
                hideLoadingView();
                return;
            }
        }
        long startTime = TXSharedPreferencesUtils.getLongValue(START_TIME);
        // A missing start time reads as 0, which is treated as no countdown to resume.
        if (startTime == 0) {
            showActivateableView();
            hideLoadingView();
            return;
        }
        platformResponseId = TXSharedPreferencesUtils.getValue(START_TIME_ID);
        // Uses seconds since the epoch, the same unit that saveTime stores, so the difference
        // between the two is elapsed seconds.
        long currentTime = System.currentTimeMillis() / 1000;
        long time = currentTime - startTime;
        // Resumes with the remaining time, e.g. started 120 s ago gives startCountDown(180). An
        // expired countdown asks for the result at once.
        if (time < second) {
            hideLoadingView();
            startCountDown((second - time));
        } else {
            showLoadingView();
            getPresenter().getActivateCarResult(vin, platformResponseId);
        }
    }

    private void saveTime() {
        // The start time is stored in seconds since the epoch, which handleTime later subtracts
        // from the current time.
        TXSharedPreferencesUtils.setLongValue(START_TIME, System.currentTimeMillis() / 1000);
        TXSharedPreferencesUtils.setValue(START_TIME_VIN, vin);
        TXSharedPreferencesUtils.setValue(START_TIME_ID, platformResponseId);
    }

    private void cleanTime() {
        TXSharedPreferencesUtils.remove(START_TIME);
        TXSharedPreferencesUtils.remove(START_TIME_VIN);
        TXSharedPreferencesUtils.remove(START_TIME_ID);
    }

    /**
     * 显示激活按钮
     */
    private void showActivateableView() {
        // Restores the idle state: the button is enabled again with its activate label, replacing
        // the countdown text.
        mActiveTV.setEnabled(true);
        mActiveTV.setText("开始点火激活");
    }

    /**
     * 处理激活成功
     */

    private void handleActiveSucceed(final boolean isSucceed) {
        // Removes the push listener and the binding keys, so this flow is not resumed or
        // re-triggered. In the dialog, only the tv_right button acts: it goes to the detail page
        // when isSucceed is true and to the vehicle list otherwise.
        TXPushManager.getInstance().removeListener(2);
        TXSharedPreferencesUtils.remove("isBindCar");
        TXSharedPreferencesUtils.remove("BindCarDin");
        TXSharedPreferencesUtils.remove("BindCarVin");
        CustomeDialogUtils.showDialog(getContext(), "激活成功",
            "车内点火激活成功，请等待实名认证任何", "认证通过后即可体验车联网功能", null, "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.tv_right) {
                        CustomeDialogUtils.cancleDialog();
                        if (isSucceed) {
                            detailIntent(din);
                        } else {
                            carListIntent();
                        }
                    }
                }
            });
    }

    /**
     * 激活失败弹窗
     */
    private void showFailDialog() {
        // Only closes itself when tv_right is tapped. The button was already re-enabled before
        // this dialog is shown.
        CustomeDialogUtils.showDialog(getContext(), "激活失败", "车内点火激活失败，请您重新执行操作", "",
            null, "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.tv_right) {
                        CustomeDialogUtils.cancleDialog();
                    }
                }
            });
    }

    /**
     * 处理在线认证失败
     */

    private void handleAuthenticationFail() {
        // Clears the same push listener and binding keys as handleActiveSucceed. Its dialog's
        // tv_right button then leads to the detail page for this DIN.
        TXPushManager.getInstance().removeListener(2);
        TXSharedPreferencesUtils.remove("isBindCar");
        TXSharedPreferencesUtils.remove("BindCarDin");
        TXSharedPreferencesUtils.remove("BindCarVin");

        CustomeDialogUtils.showDialog(getContext(), "车辆在线认证失败，转人工认证", "", "确定",
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.tv_right) {
                        CustomeDialogUtils.cancleDialog();
                        detailIntent(din);
                    }
                }
            });
    }

    /**
     * 跳转车辆详情页面
     */
    private void detailIntent(String din) {
        // Opens "/vehicle/detail" with from set to 6, the car's DIN and isCurrent set to false. It
        // then finishes this activity so the activation screen is not left in the back stack.
        Intent intent = Router.fromPath("/vehicle/detail");
        intent.putExtra("from", 6);
        intent.putExtra("din", din);
        intent.putExtra("isCurrent", false);
        ActivityUtils.startActivity(getActivity(), intent);
        getActivity().finish();
    }

    /**
     * 跳转车辆列表页面
     */
    private void carListIntent() {
        // Opens the vehicle list route and then finishes this activity.
        Intent intent = Router.fromPath("/vehicle/list");
        ActivityUtils.startActivity(getActivity(), intent);
        getActivity().finish();
    }
}
