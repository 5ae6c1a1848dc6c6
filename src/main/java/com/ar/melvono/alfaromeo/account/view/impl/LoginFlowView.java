/*
 * Runs the phone/password login screen with an SRP exchange. Tapping login sends a challenge for
 * the number. The challenge callback combines the password with the server's salt, group and
 * public key to produce two authentication values through the SRP client, then calls login. The
 * login callback verifies the server's evidence message with that same client before storing the
 * identifier and handing the data to LoginManager. Code 12000 on the challenge opens a captcha
 * whose ticket repeats it, and text watchers gate the login button.
 */
package com.ar.melvono.alfaromeo.account.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.account.R;
import com.ar.melvono.alfaromeo.account.modle.base.Captcha;
import com.ar.melvono.alfaromeo.account.modle.login.ChallengeRequest;
import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.account.modle.login.LoginRequest;
import com.ar.melvono.alfaromeo.account.modle.login.LoginResponse;
import com.ar.melvono.alfaromeo.account.presenter.ILoginPresenter;
import com.ar.melvono.alfaromeo.account.presenter.impl.LoginPresenter;
import com.ar.melvono.alfaromeo.account.service.LoginManager;
import com.ar.melvono.alfaromeo.account.view.ILoginView;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.iov.util.GetHostUtils;
import com.tencent.cloud.iov.util.PatternMatchingUtils;
import com.tencent.cloud.iov.util.SRPUtils;
import com.tencent.cloud.iov.util.crypt.CustomSRPClient;
import com.tencent.cloud.iov.util.storage.TXCacheManager;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.widget.edittext.LineEditText;
import com.tencent.cloud.uikit.widget.edittext.PasswordEditText;
import com.tencent.cloud.uikit.widget.edittext.TelephoneEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFlowView extends AccountBaseLoadingFlowView<ILoginPresenter> implements ILoginView, View.OnClickListener {
    private TextView mRegisterTV;
    private TextView mForgetPassTV;
    private TextView mLoginTV;
    private TextView mPromptTV;

    private TelephoneEditText mPhoneET;
    private PasswordEditText mPassET;
    private TCaptchaDialog mTCaptchaDialog = null;
    /**
     * Captured when login is tapped and reused by the callbacks, so edits made afterwards do not
     * affect the challenge, the captcha retry or the stored phone.
     */
    private String mPhone;
    private String mPassword;
    /**
     * verifyEvidenceMessage is given only this client and the server's message, so the same
     * instance must carry the state from generateAuthenticateInfo into the login callback.
     */
    private CustomSRPClient mCustomSRPClient;

    public LoginFlowView(Activity activity) {
        super(activity);
    }

    public LoginFlowView(Activity activity, IContentViewContainer contentViewContainer) {
        super(activity, contentViewContainer);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    @Override
    protected ILoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    private void initView() {
        setContentView(R.layout.login_activity);

        Activity activity = getActivity();
        mRegisterTV = activity.findViewById(R.id.tv_register);
        mForgetPassTV = activity.findViewById(R.id.tv_forget_pass);
        mLoginTV = activity.findViewById(R.id.tv_login);
        mPromptTV = activity.findViewById(R.id.tv_prompt);
        mPhoneET = activity.findViewById(R.id.et_phone);
        mPassET = activity.findViewById(R.id.et_pass);

        mLoginTV.setOnClickListener(this);
        mForgetPassTV.setOnClickListener(this);
        mRegisterTV.setOnClickListener(this);

        registerListener();
        // One SRP client is created per screen, here alongside the views.
        mCustomSRPClient = SRPUtils.getCustomSRPClient();
    }

    private void registerListener() {
        mPhoneET.setTextChangeListener(new LineEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setConfirmBtnEnable();
            }
        });

        mPassET.setTextChangeListener(new LineEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setConfirmBtnEnable();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_register) {
            registerIntent();
        } else if (id == R.id.tv_forget_pass) {
            forgetPassIntent();
        } else if (id == R.id.tv_login) {
            handleLoginRequest();
        }
    }

    @Override
    public void challenge(BaseResponse<ChallengeResponse> response) {
        int code = response.getCode();
        if (code == 0) {
            ChallengeResponse challengeResponse = response.getData();
            String salt = challengeResponse.getSalt();
            String group = challengeResponse.getGroup();
            String publicKey = challengeResponse.getPublicKey();

            // A null result means the values could not be generated; the flow stops with a toast,
            // and no login request is sent.
            String[] authInfo =
                    SRPUtils.generateAuthenticateInfo(mCustomSRPClient, mPassword, salt, group, publicKey);
            if (null == authInfo) {
                hideLoadingView();
                CustomeDialogUtils.showToast(getActivity(), R.string.common_request_failed);
                return;
            }

            // Salt, group and server public key are cached only after generation succeeded.
            TXCacheManager.getInstance().put("srp_salt", response.getData().getSalt());
            TXCacheManager.getInstance().put("srp_group", response.getData().getGroup());
            TXCacheManager.getInstance().put("srp_server_public_key", response.getData().getPublicKey());

            // authInfo[0] and authInfo[1] become the login request; the loading view stays up into
            // the login call.
            getPresenter().login(new LoginRequest(authInfo[0], authInfo[1]));
        } else if (12000 == code) {
            // Code 12000 hides the loading view and hands over to the captcha, whose success path
            // sends a new challenge with the same phone.
            hideLoadingView();
            showCaptchaDialog();
        } else {
            hideLoadingView();
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }

    @Override
    public void login(BaseResponse<LoginResponse> response) {
        int code = response.getCode();
        if (code == 0) {
            String evidenceMsg = response.getData().getEvidenceMessage();
            // A failed evidence check aborts before anything is persisted or passed to
            // LoginManager.
            if (!SRPUtils.verifyEvidenceMessage(mCustomSRPClient, evidenceMsg)) {
                hideLoadingView();
                CustomeDialogUtils.showToast(getActivity(), R.string.common_request_failed);
                return;
            }

            TXSharedPreferencesUtils.setValue("user_identifier",
                    response.getData().getIdentifier());
            LoginManager.getInstance().handleLoginSuccess(response.getData());
            // The country code "86" is fixed here, matching the challenge requests.
            LoginManager.getInstance().updatePhoneInfo("86", mPhone);
            showLoginSucceedDialog();
        } else if (12012 == code) {
            hideLoadingView();
            CustomeDialogUtils.showDialog(getContext(), "无效的手机号或密码，请核对后", "重新输入",
                    "确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.tv_right) {
                        CustomeDialogUtils.cancleDialog();
                    }
                }
            });
        } else {
            hideLoadingView();
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }

    @Override
    public void checkLoginStatus(BaseResponse response) {
        hideLoadingView();
        // Every response code except 11008 is handled as a successful auto-login.
        if (response.getCode() != 11008) {
            LoginManager.getInstance().handleAutoLogin();
            showAutoLoginSucceedDialog();
        }
    }

    private void handleLoginRequest() {
        showLoadingView();
        mPhone = mPhoneET.getText().toString();
        mPassword = mPassET.getText().toString();
        // The challenge always uses country code "86"; the password is not sent here and is used
        // only when the challenge returns.
        getPresenter().challenge(new ChallengeRequest("86", mPhone));
    }

    private void showCaptchaDialog() {
        // Same "ret" handling as the send flow; note that Captcha takes randStr before ticket. The
        // loading view is shown after the challenge is dispatched.
        mTCaptchaDialog = new TCaptchaDialog(getActivity(), GetHostUtils.getCaptchaAppId(), new TCaptchaVerifyListener() {
            @Override
            public void onVerifyCallback(JSONObject jsonObject) {
                try {
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        String ticket = jsonObject.optString("ticket");
                        String randStr = jsonObject.optString("randstr");
                        ChallengeRequest request = new ChallengeRequest("86", mPhone, new Captcha(randStr, ticket));

                        getPresenter().challenge(request);
                        showLoadingView();
                    }
                } catch (JSONException e) {
                    CustomeDialogUtils.showToast(getActivity(), "验证有误!请稍后再试");
                }
            }
        }, null);
        mTCaptchaDialog.show();
    }

    /**
     * The right-hand button dismisses the dialog and then calls mainIntent, which also finishes
     * the login screen.
     */
    private void showLoginSucceedDialog() {
        CustomeDialogUtils.showDialog(getContext(), "登录成功", "您可以开始体验Alfa Connect的各项功能"
                , "确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.tv_right) {
                            CustomeDialogUtils.cancleDialog();
                            mainIntent();
                        }
                    }
                });
    }

    private void showAutoLoginSucceedDialog() {
        CustomeDialogUtils.showDialog(getContext(), "自动登录成功", "您可以开始体验Alfa Connect的各项功能"
                , "确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.tv_right) {
                            CustomeDialogUtils.cancleDialog();
                            mainIntent();
                        }
                    }
                });
    }

    /**
     * Login is enabled only when both phone and password pass their patterns. A phone error needs
     * 11 or more characters, and a password error needs 8 or more. The password message shows only
     * while the phone is shorter than 11 or already correct. Example: a correct phone with an
     * 8-character password that fails the pattern shows the password message.
     */
    private void setConfirmBtnEnable() {
        String phone = mPhoneET.getText().toString();
        String pass = mPassET.getText().toString();

        boolean isPhoneCorrect = PatternMatchingUtils.isTelephoneCorrect(phone);
        boolean isPassCorrect = PatternMatchingUtils.isPasswordCorrect(pass);

        mLoginTV.setEnabled(isPhoneCorrect && isPassCorrect);

        boolean isPhoneNotEmpty = !TextUtils.isEmpty(phone) && (phone.length() >= 11);
        boolean isPassNotEmpty = !TextUtils.isEmpty(pass) && (pass.length() >= 8);

        if (isPhoneNotEmpty && !isPhoneCorrect) {
            setHintText("手机号格式错误");
        } else if (!isPhoneNotEmpty && isPassNotEmpty && !isPassCorrect) {
            setHintText("密码格式错误，需为8-16位数字+英文字母组成");
        } else if (isPhoneCorrect && isPassNotEmpty && !isPassCorrect) {
            setHintText("密码格式错误，需为8-16位数字+英文字母组成");
        } else {
            mPromptTV.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Unlike the send screen, the prompt color is not changed here, so it keeps the layout's
     * color.
     */
    private void setHintText(String text) {
        mPromptTV.setVisibility(View.VISIBLE);
        mPromptTV.setText(text);
    }

    /**
     * The register and forgot-password screens open without finishing this one, so going back
     * returns to login.
     */
    private void registerIntent() {
        Intent intent = Router.fromPath("/account/phone");
        ActivityUtils.startActivityForResult(getActivity(), intent);
    }

    private void forgetPassIntent() {
        Intent intent = Router.fromPath("/forget/phone");
        ActivityUtils.startActivityForResult(getActivity(), intent);
    }

    private void mainIntent() {
        Intent intent = Router.fromPath("/main");
        ActivityUtils.startActivityForResult(getActivity(), intent);
        // Finishing after starting the main screen removes login from the back stack.
        getActivity().finish();
    }
}
