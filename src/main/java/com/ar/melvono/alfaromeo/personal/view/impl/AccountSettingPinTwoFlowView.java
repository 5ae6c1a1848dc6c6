/*
 * Second step of the PIN flow: confirms the PIN carried in from the first screen and, when both
 * entries match, submits it through an SRP exchange. submit validates the entry and asks the
 * presenter for a challenge. The presenter answers through getNewChallenge, which encrypts the PIN
 * with the returned salt and group using the SRP client. It then calls changePin when from is 11
 * or resetPin when from is 12. Those callbacks end the loading state and, on code 0, open the
 * account screen. The pin field carries the confirmed value from submit to the challenge callback.
 */
package com.ar.melvono.alfaromeo.personal.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.modle.account.pin.PinRequest;
import com.ar.melvono.alfaromeo.personal.observer.PersonalCenterBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.personal.presenter.IPinPresenter;
import com.ar.melvono.alfaromeo.personal.presenter.impl.PinPresenter;
import com.ar.melvono.alfaromeo.personal.view.INewPinView;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.iov.util.SRPUtils;
import com.tencent.cloud.iov.util.crypt.CustomSRPClient;
import com.tencent.cloud.uikit.ui.widget.IovToolbar;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;
import com.tencent.cloud.uikit.widget.pincode.PinCodeEditText;

public class AccountSettingPinTwoFlowView extends PersonalCenterBaseLoadingFlowView<IPinPresenter>
        implements INewPinView, View.OnClickListener {
    private TextView mNextTV;
    private PinCodeEditText mPinPCV;
    private TextView mContentTV;
    private String firstPin;
    private String pin;
    private int mFrom;

    public AccountSettingPinTwoFlowView(Activity activity) {
        super(activity);
    }

    public AccountSettingPinTwoFlowView(Activity activity, IContentViewContainer container) {
        super(activity, container);
    }

    @Override
    protected IPinPresenter createPresenter() {
        return new PinPresenter();
    }

    /**
     * Set at the end of initView; getNewChallenge uses it to encrypt the PIN with the server's
     * salt and group.
     */
    private CustomSRPClient mCustomSRPClient;

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        setContentView(R.layout.account_setting_pin_activity);
        final Activity activity = getActivity();
        mNextTV = activity.findViewById(R.id.tv_next);
        mPinPCV = activity.findViewById(R.id.pcv_pin);
        mContentTV = activity.findViewById(R.id.tv_content);
        mContentTV.setText("请再次确认PIN码");
        mNextTV.setText("提交");
        // The PIN entered on the first screen; submit compares the new entry against it.
        firstPin = activity.getIntent().getStringExtra("pin");
        mFrom = getActivity().getIntent().getIntExtra("from", 0);
        String title = "";
        if (mFrom == 11) {
            title = "修改PIN码";
        } else if (mFrom == 12) {
            title = "忘记PIN码";
        }
        IovToolbar toolbar = SystemUiUtils.showActionBar(activity, title);
        toolbar.setHomeAsUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        mNextTV.setOnClickListener(this);

        mCustomSRPClient = SRPUtils.getCustomSRPClient();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {
            submit();
        }
    }

    //获取新的挑战
    @Override
    public void getNewChallenge(BaseResponse<ChallengeResponse> response) {
        // Only code 0 proceeds. On success the loading view stays visible until changePin or
        // resetPin hides it; on failure it is hidden here and the server message is shown.
        if (response.getCode() == 0) {
            ChallengeResponse challengeResponse = response.getData();
            String salt = challengeResponse.getSalt();
            // The group value is passed to the SRP encryption as the server value, alongside the
            // salt.
            String serverB = challengeResponse.getGroup();
            // The same kind of encrypted PinRequest goes to a different presenter call depending
            // on mFrom.
            if (mFrom == 11) {
                //修改PIN码
                getPresenter().changePin(new PinRequest(
                        SRPUtils.encryptData(mCustomSRPClient, pin, salt, serverB)));
            } else if (mFrom == 12) {
                //忘记PIN码
                getPresenter().resetPin(new PinRequest(
                        SRPUtils.encryptData(mCustomSRPClient, pin, salt, serverB)));
            }
        } else {
            hideLoadingView();
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }

    //修改PIN码
    @Override
    public void changePin(BaseResponse response) {
        // Loading is hidden before branching so it clears on both success and failure.
        hideLoadingView();
        if (response.getCode() == 0) {
            accountIntent();
        } else {
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }

    //忘记PIN码
    @Override
    public void resetPin(BaseResponse response) {
        hideLoadingView();
        if (response.getCode() == 0) {
            accountIntent();
        } else {
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }

    private void submit() {
        // Stored in the field rather than a local because getNewChallenge reads it later, when the
        // challenge comes back.
        pin = mPinPCV.getContent();
        if (TextUtils.isEmpty(pin)) {
            CustomeDialogUtils.showToast(getContext(), "请输入PIN码");
            return;
        }
        if (pin.length() != 4) {
            CustomeDialogUtils.showToast(getContext(), "PIN码格式错误");
            return;
        }
        // Example: a first entry of "1234" and a second of "1243" both pass the format checks but
        // stop here.
        if (!firstPin.equals(pin)) {
            CustomeDialogUtils.showToast(getContext(), "两次输入PIN码不一致");
            return;
        }
        // Loading starts only after every local check passes; the challenge, change or reset
        // callback clears it.
        showLoadingView();
        getPresenter().getNewChallenge();

    }

    /**
     * Opens the account page and finishes this screen. The toast text differs for a change (11)
     * and a reset (12).
     */
    private void accountIntent() {
        if (mFrom == 11) {
            CustomeDialogUtils.showToast(getContext(), "PIN码修改成功");
        } else if (mFrom == 12) {
            CustomeDialogUtils.showToast(getContext(), "PIN码设置成功");
        }
        Intent intent = Router.fromPath("/personal/account");
        ActivityUtils.startActivity(getActivity(), intent);
        getActivity().finish();
    }
}
