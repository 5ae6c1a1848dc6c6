/*
 * Verifies the user's current PIN through an SRP exchange before allowing a new one to be set.
 * submit checks the entry and asks the presenter for a challenge. getOldChallenge uses the PIN
 * with the returned salt, group and server public key to build the login request, and authenticate
 * checks the server's evidence before routing to new PIN entry. The SRP client and the pin field
 * carry state across these steps, so the calls must occur in that order. The forgot-PIN link
 * routes either to identity check or to captcha entry.
 */
package com.ar.melvono.alfaromeo.personal.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.account.modle.login.LoginRequest;
import com.ar.melvono.alfaromeo.account.modle.login.LoginResponse;
import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.observer.PersonalCenterBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.personal.presenter.IPinPresenter;
import com.ar.melvono.alfaromeo.personal.presenter.impl.PinPresenter;
import com.ar.melvono.alfaromeo.personal.view.IOldPinView;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.iov.util.SRPUtils;
import com.tencent.cloud.iov.util.crypt.CustomSRPClient;
import com.tencent.cloud.iov.util.storage.TXCacheManager;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;
import com.tencent.cloud.uikit.widget.pincode.PinCodeEditText;

public class AccountPinFlowView extends PersonalCenterBaseLoadingFlowView<IPinPresenter> implements IOldPinView, View.OnClickListener {
    private TextView mSureTV;
    private TextView mForgetPinTV;
    private PinCodeEditText mPinPCV;
    /**
     * The same client goes to generateAuthenticateInfo and later to verifyEvidenceMessage, so it
     * must not be replaced between submit and authenticate.
     */
    private CustomSRPClient mCustomSRPClient;
    /**
     * Set by submit and read when the challenge arrives, so the value that passed validation is
     * the one used in the SRP computation.
     */
    private String pin;

    public AccountPinFlowView(Activity activity) {
        super(activity);
    }

    public AccountPinFlowView(Activity activity, IContentViewContainer container) {
        super(activity, container);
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
        setContentView(R.layout.account_pin_activity);
        final Activity activity = getActivity();
        SystemUiUtils.showActionBar(activity, "修改PIN码").setHomeAsUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        mSureTV = activity.findViewById(R.id.tv_sure);
        mForgetPinTV = activity.findViewById(R.id.tv_forget_pin);
        mPinPCV = activity.findViewById(R.id.pcv_pin);

        mSureTV.setOnClickListener(this);
        mForgetPinTV.setOnClickListener(this);

        mCustomSRPClient = SRPUtils.getCustomSRPClient();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_sure) {
            submit();
        } else if (view.getId() == R.id.tv_forget_pin) {
            // A stored flag chooses the recovery path: identity number check when the flag is set,
            // captcha entry otherwise.
            if (TXSharedPreferencesUtils.getBoolean("isExistIDNumber")) {
                indentityIntent();
            } else {
                captchaIntent();
            }
        }
    }

    @Override
    public void getOldChallenge(BaseResponse<ChallengeResponse> response) {
        // On success the loading view stays visible until authenticate responds; each failure path
        // here hides it.
        if (response.getCode() == 0) {
            ChallengeResponse challengeResponse = response.getData();

            String salt = challengeResponse.getSalt();
            String group = challengeResponse.getGroup();
            String serverPublicKey = challengeResponse.getPublicKey();

            String authenticateInfo[] = SRPUtils.generateAuthenticateInfo(mCustomSRPClient,
                    pin, salt, group, serverPublicKey);
            // A null result means the SRP values could not be computed, and it is reported as a
            // generic request failure.
            if (null == authenticateInfo) {
                hideLoadingView();
                CustomeDialogUtils.showToast(getActivity(),
                        com.ar.melvono.alfaromeo.account.R.string.common_request_failed);
                return;
            }

            // The challenge values are cached under fixed keys before the authenticate request is
            // sent.
            TXCacheManager.getInstance().put("srp_salt", challengeResponse.getSalt());
            TXCacheManager.getInstance().put("srp_group", challengeResponse.getGroup());
            TXCacheManager.getInstance().put("srp_server_public_key", challengeResponse.getPublicKey());
            getPresenter().authenticate(new LoginRequest(authenticateInfo[0], authenticateInfo[1]));
        } else {
            hideLoadingView();
            CustomeDialogUtils.showToast(getActivity(),response.getMsg());
        }
    }

    @Override
    public void authenticate(BaseResponse<LoginResponse> response) {
        int code = response.getCode();
        // The loading view is hidden first, since every branch below ends this exchange.
        hideLoadingView();
        if (code == 0) {
            String evidenceMessage = response.getData().getEvidenceMessage();
            // A success code alone is not enough: the server's evidence message must also verify
            // against the client. Otherwise a failure toast appears and nothing navigates.
            if (!SRPUtils.verifyEvidenceMessage(mCustomSRPClient, evidenceMessage)) {
                CustomeDialogUtils.showToast(getActivity(),
                        com.ar.melvono.alfaromeo.account.R.string.common_request_failed);
                return;
            }

            modifyPinIntent();
        } else {
            CustomeDialogUtils.showToast(getActivity(),response.getMsg());
        }
    }

    /**
     * 提交修改PIN
     */
    private void submit() {
        pin = mPinPCV.getContent();
        if (TextUtils.isEmpty(pin)) {
            CustomeDialogUtils.showToast(getContext(), "请输入PIN码");
            return;
        }
        // Example: "12" fails this check and "1234" passes; only the length is tested here.
        if (pin.length() != 4) {
            CustomeDialogUtils.showToast(getContext(), "PIN码格式错误");
            return;
        }
        showLoadingView();
        getPresenter().getOldChallenge();
    }

    /**
     * 跳转到修改PIN设置密码界面
     */
    private void modifyPinIntent() {
        Intent intent = Router.fromPath("/setting/pin/one");
        // Opens new PIN entry with from 11 and finishes this screen, because the old PIN has been
        // proven.
        intent.putExtra("from", 11);
        ActivityUtils.startActivity(getActivity(), intent);
        getActivity().finish();
    }

    /**
     * 跳转到身份证验证界面
     */
    private void indentityIntent() {
        Intent intent = Router.fromPath("/check/identity/number");
        intent.putExtra("from", 12);
        // Unlike captchaIntent, this path leaves the current screen open underneath.
        ActivityUtils.startActivity(getActivity(), intent);
    }

    /**
     * 跳转到输入验证码界面
     */
    private void captchaIntent() {
        Intent intent = Router.fromPath("/input/captcha");
        // Uses the same from value of 12 as the identity path, but finishes this screen.
        intent.putExtra("from", 12);
        ActivityUtils.startActivity(getActivity(), intent);
        getActivity().finish();
    }
}
