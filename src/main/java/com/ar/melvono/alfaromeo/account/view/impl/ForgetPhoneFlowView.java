/*
 * Drives a two-step account-recovery screen: the user requests an SMS code for a valid phone
 * number, then submits the six-digit code, and on success moves on to the password screen carrying
 * the phone, salt and group. Clicks send requests to the presenter, and its results come back
 * through the IRegisterPhoneView callbacks. Those callbacks hide the loading view, then start a
 * 60-second resend countdown, open a captcha dialog whose ticket repeats the send, or show the
 * server message in the prompt line. Text watchers on both fields keep the next button and the
 * inline prompt in step with the input. phoneNumberCache decides between the first-send and resend
 * calls.
 */
package com.ar.melvono.alfaromeo.account.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.account.R;
import com.ar.melvono.alfaromeo.account.modle.base.Captcha;
import com.ar.melvono.alfaromeo.account.modle.register.SubmitVerificationCodeRequest;
import com.ar.melvono.alfaromeo.account.modle.register.SubmitVerificationCodeResponse;
import com.ar.melvono.alfaromeo.account.modle.register.VerificationCodeRequest;
import com.ar.melvono.alfaromeo.account.modle.register.VerificationCodeResponse;
import com.ar.melvono.alfaromeo.account.presenter.IForgetPhonePresenter;
import com.ar.melvono.alfaromeo.account.presenter.impl.ForgetPhonePresenter;
import com.ar.melvono.alfaromeo.account.view.IRegisterPhoneView;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.iov.util.GetHostUtils;
import com.tencent.cloud.iov.util.PatternMatchingUtils;
import com.tencent.cloud.iov.util.ResourcesUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.widget.edittext.CaptchaEditText;
import com.tencent.cloud.uikit.widget.edittext.LineEditText;
import com.tencent.cloud.uikit.widget.edittext.TelephoneEditText;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPhoneFlowView extends AccountBaseLoadingFlowView<IForgetPhonePresenter>
        implements IRegisterPhoneView, View.OnClickListener {
    private TextView mNextTV;
    private ImageView mBackIV;
    private TextView mCaptchaTV;
    private TelephoneEditText mPhoneET;
    private CaptchaEditText mCaptchaET;
    private TextView mPromptTV;
    private TCaptchaDialog mTCaptchaDialog = null;
    /**
     * Created lazily by startCountDown and cleared in onDestroy, so running countdowns stop
     * touching the views once the screen is destroyed.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Number read from the field at the latest send attempt; it only becomes phoneNumberCache once
     * the server accepts that send.
     */
    private String phoneNumber;
    /**
     * Last number whose send succeeded; null until the first success, and compared with the next
     * number to pick send or resend.
     */
    private String phoneNumberCache;

    public ForgetPhoneFlowView(Activity activity) {
        super(activity);
    }

    public ForgetPhoneFlowView(Activity activity, IContentViewContainer view) {
        super(activity, view);
    }

    @Override
    protected IForgetPhonePresenter createPresenter() {
        return new ForgetPhonePresenter();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The disposable exists only if a countdown was ever started, so a screen closed before
        // any successful send has nothing to clear.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    private void initView() {
        setContentView(R.layout.forget_phone_activity);

        Activity activity = getActivity();
        mNextTV = activity.findViewById(R.id.tv_next);
        mBackIV = activity.findViewById(R.id.iv_back);
        mCaptchaTV = activity.findViewById(R.id.tv_captcha);
        mPhoneET = activity.findViewById(R.id.et_phone);
        mCaptchaET = activity.findViewById(R.id.et_captcha);
        mPromptTV = activity.findViewById(R.id.tv_prompt);

        mNextTV.setOnClickListener(this);
        mBackIV.setOnClickListener(this);
        mCaptchaTV.setOnClickListener(this);

        // Both watchers call setConfirmBtnEnable, which reads both fields, so they are attached
        // only after every view is bound.
        registerListener();
    }

    private void registerListener() {
        mPhoneET.setTextChangeListener(new LineEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setConfirmBtnEnable();
            }
        });

        mCaptchaET.setTextChangeListener(new LineEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setConfirmBtnEnable();
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            getActivity().finish();
        } else if (id == R.id.tv_next) {
            handleSubmitVerificationCodeRequest();
        } else if (id == R.id.tv_captcha) {
            handleSendVerificationCodeRequest();
        }
    }

    @Override
    public void onSendVerificationCodeResult(BaseResponse<VerificationCodeResponse> response) {
        handleSendVerificationCodeResponse(response);
    }

    @Override
    public void onAgainSendVerificationCodeResult(BaseResponse<VerificationCodeResponse> response) {
        handleSendVerificationCodeResponse(response);
    }

    @Override
    public void onSubmitVerificationCodeResult(BaseResponse<SubmitVerificationCodeResponse> response) {
        hideLoadingView();
        // Code 0 is success, and the response data supplies the salt and group that the password
        // screen receives.
        if (response.getCode() == 0) {
            passIntent(response.getData().getSalt(), response.getData().getGroup());
        } else {
            setPromptContentAndColor(response.getMsg(), R.color.text_color_highlight_red);
        }
    }

    private void handleSendVerificationCodeRequest() {
        handleSendVerificationCodeRequest(null, null);
    }

    /**
     * ticket and randstr are null on a plain tap and filled in when returning from a passed
     * captcha; an empty ticket means the request carries no Captcha object.
     */
    private void handleSendVerificationCodeRequest(String ticket, String randstr) {
        phoneNumber = mPhoneET.getText().toString();
        boolean isPhone = checkPhoneFormat(phoneNumber);

        if (isPhone) {
            showLoadingView();

            VerificationCodeRequest request =
                    new VerificationCodeRequest(phoneNumber,
                            TextUtils.isEmpty(ticket) ? null : new Captcha(randstr, ticket));

            // Example: the first send for a number finds the cache empty and calls
            // sendVerificationCode. After it succeeds, a second tap with the same number calls
            // againSendVerificationCode. Editing the field to a different number falls back to
            // sendVerificationCode.
            if (TextUtils.isEmpty(phoneNumberCache)) {
                getPresenter().sendVerificationCode(request);
            } else {
                if (phoneNumberCache.equals(phoneNumber)) {
                    getPresenter().againSendVerificationCode(request);
                } else {
                    getPresenter().sendVerificationCode(request);
                }
            }
        } else {
            setPromptContentAndColor("手机号格式错误", R.color.text_color_highlight_red);
        }
    }

    private void handleSendVerificationCodeResponse(BaseResponse<VerificationCodeResponse> response) {
        hideLoadingView();
        if (response.getCode() == 0) {
            // The cache is updated only on success, so a failed send does not make the next
            // attempt for that number count as a resend.
            phoneNumberCache = phoneNumber;
            startCountDown(60);
            // The masked number is built from the field's text at response time, not from
            // phoneNumber.
            setPromptContentAndColor("验证码已通过短信发送至"
                    + handlePhoneNumber(mPhoneET.getText().toString()), R.color.color3);
        } else if (response.getCode() == 12000) {
            showCaptchaDialog();
        } else {
            setPromptContentAndColor(response.getMsg(), R.color.text_color_highlight_red);
        }
    }

    private void handleSubmitVerificationCodeRequest() {
        String phone = mPhoneET.getText().toString();
        String verificationCode = mCaptchaET.getText().toString();

        showLoadingView();
        // The request carries only the entered code; the loading view stays up until
        // onSubmitVerificationCodeResult hides it.
        getPresenter().submitVerificationCode(new SubmitVerificationCodeRequest(verificationCode));
    }

    private void passIntent(String salt, String group) {
        Intent intent = Router.fromPath("/forget/pass");
        intent.putExtra("PhoneNumber", mPhoneET.getText().toString());
        intent.putExtra("salt", salt);
        intent.putExtra("group", group);
        ActivityUtils.startActivityForResult(getActivity(), intent);
        // This activity finishes right after the password screen is started, so going back from
        // there skips this step.
        getActivity().finish();
    }

    private void showCaptchaDialog() {
        // The listener reads "ret" with getInt, so a missing key throws JSONException and shows
        // the toast. Only ret 0 retries the send; any other value does nothing.
        mTCaptchaDialog = new TCaptchaDialog(getActivity(), GetHostUtils.getCaptchaAppId(), new TCaptchaVerifyListener() {
            @Override
            public void onVerifyCallback(JSONObject jsonObject) {
                try {
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        String ticket = jsonObject.optString("ticket");
                        String randStr = jsonObject.optString("randstr");
                        handleSendVerificationCodeRequest(ticket, randStr);
                    }
                } catch (JSONException e) {
                    CustomeDialogUtils.showToast(getActivity(), "验证有误!请稍后再试");
                }
            }
        }, null);
        mTCaptchaDialog.show();
    }

    /**
     * Groups the digits as "+86 XXX XXXX rest", for example "13812345678" becomes "+86 138 1234
     * 5678"; input shorter than seven characters makes substring throw.
     */
    private String handlePhoneNumber(String phoneNumber) {
        StringBuilder sb = new StringBuilder();
        sb.append("+86")
                .append(" ")
                .append(phoneNumber.substring(0, 3))
                .append(" ")
                .append(phoneNumber.substring(3, 7))
                .append(" ")
                .append(phoneNumber.substring(7, phoneNumber.length()));
        return sb.toString();
    }

    /**
     * interval emits 0, 1, 2 and so on, starting at once and then once a second, and take(second +
     * 1) keeps second + 1 ticks. For 60 the label counts from 60s down to 0s, then onComplete
     * restores the button. observeOn moves the ticks to the main thread before they touch the
     * views.
     */
    public void startCountDown(final long second) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }

        mCompositeDisposable.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(second + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // onStart runs at subscription, so the button is disabled before the first
                        // tick arrives.
                        mCaptchaTV.setEnabled(false);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        mCaptchaTV.setText("重新获取(" + (second - aLong) + "s)");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        mCaptchaTV.setEnabled(true);
                        mCaptchaTV.setText("获取验证码");
                    }
                }));
    }

    /**
     * The prompt stays visible until setConfirmBtnEnable finds no error and hides it.
     */
    private void setPromptContentAndColor(String promptContent, int colorId) {
        mPromptTV.setText(promptContent);
        mPromptTV.setTextColor(ResourcesUtils.getColor(colorId));
        mPromptTV.setVisibility(View.VISIBLE);
    }

    /**
     * Next is enabled only when the phone passes the pattern and the code is exactly six
     * characters. Errors appear only once a field is long enough to judge: 11 or more characters
     * for the phone, 6 or more for the code. So a code error means the code is longer than six.
     * Example: a valid 11-digit phone with a 7-character code shows the code-format message and
     * leaves Next disabled.
     */
    private void setConfirmBtnEnable() {
        String phone = mPhoneET.getText().toString();
        String code = mCaptchaET.getText().toString();

        boolean isPhoneCorrect = PatternMatchingUtils.isTelephoneCorrect(phone);
        boolean isCodeCorrect = (code.length() == 6);

        mNextTV.setEnabled(isPhoneCorrect && isCodeCorrect);

        boolean isPhoneNotEmpty = !TextUtils.isEmpty(phone) && (phone.length() >= 11);
        boolean isCodeNotEmpty = !TextUtils.isEmpty(code) && (code.length() >= 6);

        if (isPhoneNotEmpty && !isPhoneCorrect) {
            setPromptContentAndColor("手机号格式错误", R.color.text_color_highlight_red);
        } else if (!isPhoneNotEmpty && isCodeNotEmpty && !isCodeCorrect) {
            setPromptContentAndColor("验证码格式错误", R.color.text_color_highlight_red);
        } else if (isPhoneCorrect && isCodeNotEmpty && !isCodeCorrect) {
            setPromptContentAndColor("验证码格式错误", R.color.text_color_highlight_red);
        } else {
            mPromptTV.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The check runs on the field's current text and writes the phone-format error to the prompt
     * before returning false.
     */
    private boolean checkPhoneFormat(String phone) {
        if (!PatternMatchingUtils.isTelephoneCorrect(mPhoneET.getText().toString())) {
            setPromptContentAndColor("手机号格式错误", R.color.text_color_highlight_red);
            return false;
        } else {
            return true;
        }
    }

}
