/*
 * Second step of PIN setup: the user re-enters the PIN, and only if it matches the one passed in
 * the "pin" extra is it sent to the server. Submission takes two presenter round trips.
 * getChallenge fetches a salt and group, and the getChallenge callback encrypts the PIN with the
 * SRP client and calls setPin. The setPin callback then navigates on success. The loading view is
 * shown before the first request and hidden either on a failed challenge or when setPin answers.
 */
package com.ar.melvono.alfaromeo.binding.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.R;
import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.binding.modle.pin.PinRequest;
import com.ar.melvono.alfaromeo.binding.presenter.IPinPresenter;
import com.ar.melvono.alfaromeo.binding.presenter.impl.PinPresenter;
import com.ar.melvono.alfaromeo.binding.service.BindingBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.binding.view.IPinView;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.iov.util.SRPUtils;
import com.tencent.cloud.iov.util.crypt.CustomSRPClient;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;
import com.tencent.cloud.uikit.widget.pincode.PinCodeEditText;

/**
 * PIN码再次设置界面
 */
public class PinSettingTwoFlowView extends BindingBaseLoadingFlowView<IPinPresenter> implements IPinView {
    private TextView mNextTV;
    private TextView mErrorTV;
    private PinCodeEditText mPinPCV;

    private int mFrom;
    /**
     * The PIN from the first step; each new entry is compared with it.
     */
    private String firstPin;
    /**
     * Kept in a field because the challenge callback that encrypts it runs later than the click
     * that read it.
     */
    private String pin;
    private TextView tvHint;

    public PinSettingTwoFlowView(Activity activity) {
        super(activity);
    }

    public PinSettingTwoFlowView(Activity activity, IContentViewContainer parent) {
        super(activity, parent);
    }

    @Override
    protected IPinPresenter createPresenter() {
        return new PinPresenter();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initView();
    }

    private void initView() {
        setContentView(R.layout.setting_pin_activity);

        final Activity activity = getActivity();
        SystemUiUtils.showActionBar(activity, "设置PIN码")
                .setHomeAsUpListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                });

        mFrom = activity.getIntent().getIntExtra("from", 0);

        mNextTV = activity.findViewById(R.id.tv_next);
        mErrorTV = activity.findViewById(R.id.tv_error);
        mPinPCV = activity.findViewById(R.id.pcv_pin);
        tvHint = activity.findViewById(R.id.tvHint);
        tvHint.setText("请您再次确认PIN码");

        firstPin = getActivity().getIntent().getStringExtra("pin");
        mNextTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pin = mPinPCV.getContent();

                if (TextUtils.isEmpty(pin)) {
                    CustomeDialogUtils.showToast(getContext(), "请输入PIN码");
                } else if (pin.length() != 4) {
                    CustomeDialogUtils.showToast(getContext(), "PIN码格式错误");
                } else if (firstPin.equals(pin)) {
                    mErrorTV.setVisibility(View.INVISIBLE);
                    showLoadingView();
                    getPresenter().getChallenge();
                } else {
                    mErrorTV.setVisibility(View.VISIBLE);
                }
            }
        });

        // Obtained once here, before any click can start a request, and reused by the challenge
        // callback.
        mCustomSRPClient = SRPUtils.getCustomSRPClient();
    }

    private CustomSRPClient mCustomSRPClient;

    @Override
    public void getChallenge(BaseResponse<ChallengeResponse> response) {
        // Code 0 means success. The salt and group from this response feed the encryption of the
        // stored pin, and the loading view stays up until setPin answers.
        if (response.getCode() == 0) {
            ChallengeResponse data = response.getData();
            String salt = data.getSalt();
            String group = data.getGroup();

            getPresenter().setPin(new PinRequest(SRPUtils.encryptData(mCustomSRPClient, pin, salt, group)));
        } else {
            hideLoadingView();

            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }

    @Override
    public void setPin(BaseResponse response) {
        // Hidden on both outcomes because this is the last request of the flow.
        hideLoadingView();

        // On failure the screen stays open with the server message so the user can try again; on
        // success the activity finishes after starting the next screen.
        if (response.getCode() == 0) {
            CustomeDialogUtils.showToast(getActivity(), "PIN码设置成功");
            // 来源 4、7 回到绑车步骤，其余回到账户页
            if (mFrom == 4) {
                intoBindCar();
            } else if (mFrom == 7) {
                intoBindCar();
            }  else {
                intoAccount();
            }
        } else {
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }

    /**
     * The target screen is started before this activity finishes, so it takes this screen's place
     * in the back stack.
     */
    private void intoBindCar() {
        Intent intent = Router.fromPath("/bind/step");
        ActivityUtils.startActivity(getActivity(), intent);
        getActivity().finish();
    }

    private void intoAccount() {
        Intent intent = Router.fromPath("/personal/account");
        ActivityUtils.startActivity(getActivity(), intent);
        getActivity().finish();
    }
}
