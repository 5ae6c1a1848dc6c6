/*
 * Runs the screen where the user types a six-digit verification code for one of several account
 * flows, picked by the integer "from" intent extra kept in mFrom. initView reads that mode, then
 * sets the title and prompt. Modes 1 to 5 start the resend countdown at once. Modes 10 and 12 ask
 * the presenter to send a code first. A filled PIN box submits through a mode-specific presenter
 * call, and tapping the countdown label resends. The presenter answers through the
 * IVerificationCodeView callbacks below. Each callback hides the loading view, then restarts the
 * countdown, opens a captcha dialog or moves to the next route.
 */
package com.ar.melvono.alfaromeo.personal.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.account.modle.base.Captcha;
import com.ar.melvono.alfaromeo.account.modle.register.SubmitVerificationCodeRequest;
import com.ar.melvono.alfaromeo.account.modle.register.SubmitVerificationCodeResponse;
import com.ar.melvono.alfaromeo.account.modle.register.VerificationCodeRequest;
import com.ar.melvono.alfaromeo.account.modle.register.VerificationCodeResponse;
import com.ar.melvono.alfaromeo.account.service.LoginManager;
import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.observer.PersonalCenterBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.personal.presenter.IVerificationCodePresenter;
import com.ar.melvono.alfaromeo.personal.presenter.impl.VerificationCodePresenter;
import com.ar.melvono.alfaromeo.personal.utils.PersonalInfoUtils;
import com.ar.melvono.alfaromeo.personal.view.IVerificationCodeView;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.iov.util.GetHostUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;
import com.tencent.cloud.uikit.widget.pincode.PinCodeEditText;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View side of the verification screen: createPresenter supplies the presenter that every request
 * goes through, and its results come back into the callback methods of this class.
 */
public class InputCaptchaFlowView extends PersonalCenterBaseLoadingFlowView<IVerificationCodePresenter>
        implements IVerificationCodeView, View.OnClickListener {
    /**
     * Created lazily by startCountDown and cleared in onDestroy, so no countdown keeps writing to
     * views after the screen is destroyed.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Serves both as the countdown display and as the resend button; onClick reads its current
     * text to decide between a first send and a resend.
     */
    private TextView mCountDownTV;
    private TextView mPromptTV;
    private PinCodeEditText mCaptchaPCV;
    /**
     * Flow mode from the "from" extra, default 0; with 0 or any unhandled value the title stays
     * empty and a completed PIN submits nothing.
     */
    private int mFrom;
    private TextView mTitleTV;
    /**
     * Target of the code in phone modes, used in the prompt text and resent unchanged in both
     * first-send and captcha-backed requests.
     */
    private String phoneNumber;
    private String email;
    /**
     * Replaced by a new dialog each time showCaptchaDialog runs.
     */
    private TCaptchaDialog mTCaptchaDialog = null;

    public InputCaptchaFlowView(Activity activity) {
        super(activity);
    }

    public InputCaptchaFlowView(Activity activity, IContentViewContainer contentViewContainer) {
        super(activity, contentViewContainer);
    }

    @Override
    protected IVerificationCodePresenter createPresenter() {
        return new VerificationCodePresenter();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // initView must run here, before any presenter callback, because it looks up every view
        // those callbacks write to.
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    private void initView() {
        setContentView(R.layout.input_captcha_activity);
        final Activity activity = getActivity();
        mCountDownTV = (TextView) activity.findViewById(R.id.tv_count_down);
        mPromptTV = (TextView) activity.findViewById(R.id.tv_prompt);
        mCaptchaPCV = (PinCodeEditText) activity.findViewById(R.id.pcv_captcha);
        mTitleTV = (TextView) activity.findViewById(R.id.tv_title);
        // With no extra, getIntExtra falls back to 0, so no mode branch below matches.
        mFrom = activity.getIntent().getIntExtra("from", 0);
        String actionBarTitle = "";
        // Modes 1 to 5 start the countdown at once and take the target address from intent extras.
        // Mode 10 reads the phone from stored personal info, mode 12 the phone of the login, and
        // both request the code here, so their countdown only starts once the send succeeds.
        if (mFrom == 1) {
            actionBarTitle = "修改注册手机号";
            mTitleTV.setText("请输入6位手机验证码");
            // A 60-second countdown keeps the resend label disabled, because these modes arrive
            // after a code has already been sent.
            startCountDown(60L);
            phoneNumber = getActivity().getIntent().getStringExtra("phoneNumber");
            mPromptTV.setText("我们已经向您手机号码是" + phoneNumber + "发送了验证码，请注意查收。");
        } else if (mFrom == 2) {
            actionBarTitle = "设置邮箱";
            mTitleTV.setText("请输入6位邮箱验证码");
            startCountDown(60L);
            email = getActivity().getIntent().getStringExtra("Email");
            mPromptTV.setText("我们已经向您" + email + "的邮箱发送了验证码，请注意查收。");
        } else if (mFrom == 3) {
            actionBarTitle = "修改邮箱";
            mTitleTV.setText("请输入6位邮箱验证码");
            startCountDown(60L);
            email = getActivity().getIntent().getStringExtra("Email");
            mPromptTV.setText("我们已经向您" + email + "的邮箱发送了验证码，请注意查收。");
        } else if (mFrom == 4) {
            actionBarTitle = "设置备用手机号";
            mTitleTV.setText("请输入6位手机验证码");
            startCountDown(60L);
            phoneNumber = getActivity().getIntent().getStringExtra("phoneNumber");
            mPromptTV.setText("我们已经向您手机号码是" + phoneNumber + "发送了验证码，请注意查收。");
        } else if (mFrom == 5) {
            actionBarTitle = "修改备用手机号";
            mTitleTV.setText("请输入6位手机验证码");
            startCountDown(60L);
            phoneNumber = getActivity().getIntent().getStringExtra("phoneNumber");
            mPromptTV.setText("我们已经向您手机号码是" + phoneNumber + "发送了验证码，请注意查收。");
        }else if (mFrom == 10){
            actionBarTitle = "忘记密码";
            mTitleTV.setText("请输入6位手机验证码");
            phoneNumber = PersonalInfoUtils.getInstance().getPersonalInfo().getUserPhone();
            mCountDownTV.setText("发送验证码");
            // The loading view is hidden again in resetSendVerificationCode, whatever result comes
            // back.
            showLoadingView();
            getPresenter().resetSendVerificationCode(new VerificationCodeRequest(phoneNumber));
        } else if (mFrom == 12){
            actionBarTitle = "忘记PIN码";
            mTitleTV.setText("请输入6位手机验证码");
            phoneNumber = LoginManager.getInstance().getPhone();
            mCountDownTV.setText("发送验证码");
            // The PIN-reset send answers in resetPinSendVerificationCode, which hides this loading
            // view.
            showLoadingView();
            getPresenter().resetPinSendVerificationCode(new VerificationCodeRequest(phoneNumber));
        }
        SystemUiUtils.showActionBar(activity, actionBarTitle)
                .setHomeAsUpListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The up button closes the activity without submitting anything.
                        activity.finish();
                    }
                });
        // Called once all PIN cells are filled; modes 1 to 3 share one submit call, modes 4 and 5
        // use the spare-phone submit, and 10 and 12 use their reset submits.
        mCaptchaPCV.setInputCompleteListener(new PinCodeEditText.inputCompleteListener() {
            @Override
            public void inputComplete(PinCodeEditText editText, String text) {
                if (mFrom == 12) {
                    showLoadingView();
                    getPresenter().resetPinSubmitVerificationCode(new SubmitVerificationCodeRequest(text));
                } else if (mFrom == 1){
                    showLoadingView();
                    getPresenter().submitVerificationCode(new SubmitVerificationCodeRequest(text));
                } else if (mFrom == 2){
                    showLoadingView();
                    getPresenter().submitVerificationCode(new SubmitVerificationCodeRequest(text));
                } else if (mFrom == 3){
                    showLoadingView();
                    getPresenter().submitVerificationCode(new SubmitVerificationCodeRequest(text));
                }  else if (mFrom == 4) {
                    showLoadingView();
                    getPresenter().submitSparePhoneVerificationCode(new SubmitVerificationCodeRequest(text));
                }  else if (mFrom == 5) {
                    showLoadingView();
                    getPresenter().submitSparePhoneVerificationCode(new SubmitVerificationCodeRequest(text));
                } else if (mFrom == 10) {
                    showLoadingView();
                    getPresenter().resetSubmitVerificationCode(new SubmitVerificationCodeRequest(text));
                }
            }
        });
        mCountDownTV.setOnClickListener(this);
    }

    /**
     * The label is disabled for the whole countdown, so this only runs before the first successful
     * send or after a countdown ends.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_count_down) {
            if (mFrom == 4 || mFrom == 5){
                getPresenter().againSendSparePhoneVerificationCode();
                showLoadingView();
            } else if (mFrom == 12) {
                // The label still shows its initial send text only if no send has succeeded yet,
                // such as after an error or a pending captcha, so a full request with the phone
                // number is repeated; otherwise the presenter's resend call is used.
                if ("发送验证码".equals(mCountDownTV.getText().toString())) {
                    showLoadingView();
                    getPresenter().resetPinSendVerificationCode(new VerificationCodeRequest(phoneNumber));

                } else {
                    getPresenter().resetPinAgainSendVerificationCode();
                    showLoadingView();
                }
            } else if (mFrom == 10){
                if ("发送验证码".equals(mCountDownTV.getText().toString())) {
                    showLoadingView();
                    getPresenter().resetSendVerificationCode(new VerificationCodeRequest(phoneNumber));

                } else {
                    getPresenter().resetAgainSendVerificationCode();
                    showLoadingView();
                }
            } else {
                getPresenter().againSendVerificationCode();
                showLoadingView();
            }
        }
    }

    @Override
    public void sendVerificationCode(BaseResponse<VerificationCodeResponse> response) {

    }

    /**
     * Code 0 restarts a fresh 60-second countdown; any other code shows the server message as a
     * toast and leaves the label enabled for another try.
     */
    @Override
    public void againSendVerificationCode(BaseResponse<VerificationCodeResponse> response) {
        int code = response.getCode();
        hideLoadingView();
        // 再次发送成功
        if (code == 0) {
            startCountDown(60L);
        }
        // 再次发送失败
        else {
            CustomeDialogUtils.showToast(getContext(), response.getMsg());
        }
    }

    /**
     * On success, mode 1 asks the user to log in again, and modes 2 to 5 show a toast, open the
     * account route and close this screen; other modes do nothing on success.
     */
    @Override
    public void submitVerificationCode(BaseResponse people) {
        int code = people.getCode();
        hideLoadingView();
        // 校验成功
        if (code == 0) {
            if (mFrom ==1){
                showHintDialog();
            } else if (mFrom == 2) {
                CustomeDialogUtils.showToast(getContext(), "邮箱设置成功");
                Intent intent = Router.fromPath("/personal/account");
                ActivityUtils.startActivity(getActivity(), intent);
                getActivity().finish();
            } else if (mFrom == 3) {
                CustomeDialogUtils.showToast(getContext(), "邮箱修改成功");
                Intent intent = Router.fromPath("/personal/account");
                ActivityUtils.startActivity(getActivity(), intent);
                getActivity().finish();
            } else if (mFrom == 4) {
                CustomeDialogUtils.showToast(getContext(), "备用手机号设置成功");
                Intent intent = Router.fromPath("/personal/account");
                ActivityUtils.startActivity(getActivity(), intent);
                getActivity().finish();
            } else if (mFrom == 5) {
                CustomeDialogUtils.showToast(getContext(), "备用手机号修改成功");
                Intent intent = Router.fromPath("/personal/account");
                ActivityUtils.startActivity(getActivity(), intent);
                getActivity().finish();
            }
        }
        // 校验失败
        else {
            CustomeDialogUtils.showToast(getContext(), people.getMsg());
        }
    }

    /**
     * Three outcomes: code 0 starts the countdown and shows the prompt, code 12000 opens the
     * captcha dialog whose success resends with the captcha, and any other code shows the server
     * message in the prompt line.
     */
    @Override
    public void resetSendVerificationCode(BaseResponse<VerificationCodeResponse> response) {
        hideLoadingView();
        if (response.getCode() == 0) {
            startCountDown(60L);
            mPromptTV.setText("我们已经向您手机号码是" + phoneNumber + "发送了验证码，请注意查收。");
        } else if (response.getCode() == 12000) {
            showCaptchaDialog();
        } else {
            mPromptTV.setText(response.getMsg());
        }
    }

    /**
     * Same three outcomes as resetSendVerificationCode, for the password-reset resend.
     */
    @Override
    public void resetAgainSendVerificationCode(BaseResponse<VerificationCodeResponse> response) {
        hideLoadingView();
        if (response.getCode() == 0) {
            startCountDown(60L);
            mPromptTV.setText("我们已经向您手机号码是" + phoneNumber + "发送了验证码，请注意查收。");
        } else if (response.getCode() == 12000) {
            showCaptchaDialog();
        } else {
            mPromptTV.setText(response.getMsg());
        }
    }

    /**
     * On success, the salt and group returned for the verified code are passed with mode 10 to the
     * password reset route, and this screen then finishes.
     */
    @Override
    public void resetSubmitVerificationCode(BaseResponse<SubmitVerificationCodeResponse> response) {
        int code = response.getCode();
        hideLoadingView();
        if (code == 0) {
            Intent intent = Router.fromPath("/reset/pass");
            intent.putExtra("from", 10);
            intent.putExtra("salt", response.getData().getSalt());
            intent.putExtra("group", response.getData().getGroup());
            ActivityUtils.startActivity(getActivity(), intent);
            getActivity().finish();
        } else {
            CustomeDialogUtils.showToast(getContext(), response.getMsg());
        }
    }

    /**
     * PIN-reset counterpart of resetSendVerificationCode, with the same handling of code 0, code
     * 12000 and other codes.
     */
    @Override
    public void resetPinSendVerificationCode(BaseResponse<VerificationCodeResponse> response) {
        hideLoadingView();
        if (response.getCode() == 0) {
            startCountDown(60L);
            mPromptTV.setText("我们已经向您手机号码是" + phoneNumber + "发送了验证码，请注意查收。");
        } else if (response.getCode() == 12000) {
            showCaptchaDialog();
        } else {
            mPromptTV.setText(response.getMsg());
        }
    }

    /**
     * Handles the PIN-reset resend with the same three outcomes.
     */
    @Override
    public void resetPinAgainSendVerificationCode(BaseResponse<VerificationCodeResponse> response) {
        hideLoadingView();
        if (response.getCode() == 0) {
            startCountDown(60L);
            mPromptTV.setText("我们已经向您手机号码是" + phoneNumber + "发送了验证码，请注意查收。");
        } else if (response.getCode() == 12000) {
            showCaptchaDialog();
        } else {
            mPromptTV.setText(response.getMsg());
        }
    }

    /**
     * A verified code moves on to setting a new PIN; a failed one toasts the message and leaves
     * the PIN box for another attempt.
     */
    @Override
    public void resetPinSubmitVerificationCode(BaseResponse<SubmitVerificationCodeResponse> response) {
        int code = response.getCode();
        hideLoadingView();
        if (code == 0) {
            modifyPinIntent();
        } else {
            CustomeDialogUtils.showToast(getContext(), response.getMsg());
        }
    }

    /**
     * Opens the first PIN-setting step with mode 12 and finishes this screen, so going back does
     * not return to code entry.
     */
    private void modifyPinIntent() {
        Intent intent = Router.fromPath("/setting/pin/one");
        intent.putExtra("from", 12);
        ActivityUtils.startActivity(getActivity(), intent);
        getActivity().finish();
    }

    /**
     * Shown after the registered phone changes; only a click whose id is the dialog's right button
     * closes it and logs out.
     */
    private void showHintDialog() {
        CustomeDialogUtils.showDialog(getContext(),
                "注册手机号已修改",
                "为了账户安全请重新登录",
                "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == com.ar.melvono.alfaromeo.account.R.id.tv_right){
                            CustomeDialogUtils.cancleDialog();
                            LoginManager.getInstance().logout();
                        }
                    }
                });
    }

    /**
     * 开始倒计时
     */
    public void startCountDown(long second) {
        // One container holds all countdown subscriptions; each call adds a new one and leaves
        // earlier ones running.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // interval emits 0 at once and then one value per second, and take(second + 1) keeps 61
        // values (0 to 60) for second = 60, so the label counts from 60s down to 0s before
        // completing.
        mCompositeDisposable.add(Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(second + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        // onStart runs on subscription, before the first tick, so the label is
                        // greyed and disabled at once.
                        mCountDownTV.setTextColor(Color.parseColor("#6C6C6C"));
                        mCountDownTV.setEnabled(false);
                    }

                    @Override
                    public void onNext(Long tick) {
                        // Remaining time is second minus tick: tick 0 shows 60s, tick 60 shows 0s.
                        mCountDownTV.setText("重新获取(" + (second - tick) + "s)");

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        mCountDownTV.setText("重新获取验证码");
                        // After the last tick the label gets its resend text and colour back and
                        // can be tapped again.
                        mCountDownTV.setTextColor(Color.parseColor("#8F0D2C"));
                        mCountDownTV.setEnabled(true);
                    }
                }));
    }

    /**
     * Opened when a send returns code 12000; the user's result is fed back into a new send
     * request, so the countdown starts only after that request succeeds.
     */
    private void showCaptchaDialog() {
        mTCaptchaDialog = new TCaptchaDialog(getActivity(), GetHostUtils.getCaptchaAppId(), new TCaptchaVerifyListener() {
            @Override
            public void onVerifyCallback(JSONObject jsonObject) {
                try {
                    // getInt throws JSONException when "ret" is missing, which leads to the toast
                    // below; a non-zero ret does nothing, and the loading view is already hidden.
                    if (jsonObject.getInt("ret") == 0) {
                        String ticket = jsonObject.optString("ticket");
                        String randomStr = jsonObject.optString("randstr");
                        // The captcha ticket and random string go back with the same phone number,
                        // through the send of this screen's flow (PIN reset or password reset).
                        VerificationCodeRequest request = new VerificationCodeRequest(phoneNumber, new Captcha(randomStr, ticket));
                        // Only modes 12 and 10 reach this dialog, so every mode other than 12 is
                        // sent back through the password-reset send.
                        if (mFrom == 12) {
                            getPresenter().resetPinSendVerificationCode(request);
                        } else {
                            getPresenter().resetSendVerificationCode(request);
                        }
                    }
                } catch (JSONException e) {
                    // Reached only when the result lacks a readable "ret"; no request is sent and
                    // the label keeps its current state.
                    CustomeDialogUtils.showToast(getActivity(), "验证有误!请稍后再试");
                }

            }
        }, null);

        mTCaptchaDialog.show();
    }
}
