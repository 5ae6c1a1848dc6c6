/*
 * Runs the phone-verification step of registration. The user enters a phone number, requests an
 * SMS code and submits the six-character code. A successful submit forwards the number, plus the
 * salt and group returned by the server, to the password route. Each request goes through the
 * presenter behind a loading view, which the matching result callback hides. phoneNumberCache
 * records the last number a code was successfully sent to and decides between send and resend. A
 * 12000 reply opens a captcha dialog whose ticket and random string feed a fresh send. A countdown
 * held in a CompositeDisposable, cleared in onDestroy, disables the code button after each
 * successful send.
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
import com.ar.melvono.alfaromeo.account.presenter.IRegisterPhonePresenter;
import com.ar.melvono.alfaromeo.account.presenter.impl.RegisterPhonePresenter;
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

public class RegisterPhoneFlowView extends AccountBaseLoadingFlowView<IRegisterPhonePresenter> implements IRegisterPhoneView, View.OnClickListener {

    private TextView mNextTV;
    private ImageView mBackIV;
    private TextView mPromptTV;
    private TextView mCaptchaTV;
    private TCaptchaDialog mTCaptchaDialog = null;
    private CaptchaEditText mCaptchaET;
    private TelephoneEditText mPhoneET;
    /**
     * Created lazily by startCountDown, so it stays null until the first successful send; hence
     * the null check in onDestroy.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Holds the number of the send request in flight. It is copied into phoneNumberCache only when
     * that send succeeds.
     */
    private String phoneNumber;
    private String phoneNumberCache;

    public RegisterPhoneFlowView(Activity activity) {
        super(activity);
    }

    public RegisterPhoneFlowView(Activity activity, IContentViewContainer viewContainer) {
        super(activity, viewContainer);
    }

    @Override
    protected IRegisterPhonePresenter createPresenter() {
        return new RegisterPhonePresenter();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            // clear disposes any running countdown, so no tick touches the views after destroy.
            mCompositeDisposable.clear();
        }
    }

    private void initView() {
        setContentView(R.layout.register_phone_activity);
        Activity activity = getActivity();
        mNextTV = (TextView) activity.findViewById(R.id.tv_next);
        mBackIV = (ImageView) activity.findViewById(R.id.iv_back);
        mCaptchaTV = (TextView) activity.findViewById(R.id.tv_captcha);
        mPhoneET = (TelephoneEditText) activity.findViewById(R.id.et_phone);
        mCaptchaET = (CaptchaEditText) activity.findViewById(R.id.et_captcha);
        mPromptTV = (TextView) activity.findViewById(R.id.tv_prompt);

        mNextTV.setOnClickListener(this);
        mBackIV.setOnClickListener(this);
        mCaptchaTV.setOnClickListener(this);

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
    public void onSendVerificationCodeResult(BaseResponse<VerificationCodeResponse> model) {
        handleSendVerificationCodeResponse(model);
    }

    @Override
    public void onAgainSendVerificationCodeResult(BaseResponse<VerificationCodeResponse> model) {
        // The first send and the resend share one handler, so both reply kinds are treated the
        // same way.
        handleSendVerificationCodeResponse(model);
    }

    @Override
    public void onSubmitVerificationCodeResult(BaseResponse<SubmitVerificationCodeResponse> model) {
        hideLoadingView();
        if (model.getCode() == 0) {
            passIntent(model.getData().getSalt(), model.getData().getGroup());
        } else {
            // On failure the server message shows as a red prompt and the screen stays open.
            setPromptContentAndColor(model.getMsg(), R.color.text_color_highlight_red);
        }
    }

    private void handleSendVerificationCodeRequest() {
        // A plain send carries no captcha ticket.
        handleSendVerificationCodeRequest(null, null);
    }

    /**
     * 发送验证码
     * 若该号码已发送过验证码,则调用重新发送
     */
    private void handleSendVerificationCodeRequest(String ticket, String randStr) {
        // Stored in a field so that handleSendVerificationCodeResponse can cache exactly the
        // number that was requested.
        phoneNumber = mPhoneET.getText().toString();
        // checkPhoneFormat already sets this error prompt on failure; the else branch sets the
        // same text again.
        if (checkPhoneFormat(phoneNumber)) {
            showLoadingView();
            // A Captcha is attached only when a non-empty ticket is given; note the constructor
            // takes randStr first, then ticket.
            VerificationCodeRequest verificationCodeRequest = new VerificationCodeRequest(phoneNumber, TextUtils.isEmpty(ticket) ? null : new Captcha(randStr, ticket));
            // Nothing cached means a send; the same number as the cache means a resend; a
            // different number means a fresh send. For example, after a successful send to A,
            // tapping again with A calls againSendVerificationCode, while switching to B calls
            // sendVerificationCode.
            if (TextUtils.isEmpty(phoneNumberCache)) {
                getPresenter().sendVerificationCode(verificationCodeRequest);
            } else if (phoneNumberCache.equals(phoneNumber)) {
                getPresenter().againSendVerificationCode(verificationCodeRequest);
            } else {
                getPresenter().sendVerificationCode(verificationCodeRequest);
            }
        } else {
            setPromptContentAndColor("手机号格式错误", R.color.text_color_highlight_red);
        }
    }

    private void handleSendVerificationCodeResponse(BaseResponse<VerificationCodeResponse> model){
        hideLoadingView();
        if (model.getCode() == 0) {
            // The cache changes only on code 0, so a failed send to a new number keeps the old
            // cached number.
            phoneNumberCache = phoneNumber;
            // A value of 60 yields 61 ticks, counting 60s down to 0s.
            startCountDown(60);
            // The text reads the field's current value, not phoneNumber. handlePhoneNumber needs
            // at least 7 characters.
            setPromptContentAndColor("验证码已通过短信发送至" + handlePhoneNumber(mPhoneET.getText().toString()), R.color.color3);
        } else if (model.getCode() == 12000) {
            // On 12000 the captcha dialog appears; solving it repeats the send with the ticket
            // attached.
            showCaptchaDialog();
        }else if (model.getCode() == 12006){
            CustomeDialogUtils.showToast(getActivity(),"账号已存在,请直接登录");
        } else {
            setPromptContentAndColor(model.getMsg(), R.color.text_color_highlight_red);
        }
    }

    /**
     * 提交验证码
     */
    private void handleSubmitVerificationCodeRequest() {
        // The phone value is read but not sent; the request carries only the code.
        String phone = mPhoneET.getText().toString();
        String captcha = mCaptchaET.getText().toString();
        showLoadingView();
        getPresenter().submitVerificationCode(new SubmitVerificationCodeRequest(captcha));
    }

    /**
     * 跳转到密码界面
     */
    private void passIntent(String salt, String group) {
        Intent intent = Router.fromPath("/account/password");
        // These extra keys must match what RegisterPassFlowView reads in initView: "PhoneNumber",
        // "salt" and "group".
        intent.putExtra("PhoneNumber", mPhoneET.getText().toString());
        intent.putExtra("salt", salt);
        intent.putExtra("group", group);
        ActivityUtils.startActivityForResult(getActivity(), intent);
        // Finishing keeps this screen out of the back stack behind the password step.
        getActivity().finish();
    }

    /**
     * 验证码弹页
     */
    private void showCaptchaDialog() {
        // When "ret" is 0, the send is retried with the ticket and random string, and any other
        // value does nothing. getInt throws JSONException if "ret" is absent or not an int, which
        // shows the toast. optString returns "" for a missing key, which leaves the retry without
        // a Captcha.
        mTCaptchaDialog = new TCaptchaDialog(getActivity(), GetHostUtils.getCaptchaAppId(), new TCaptchaVerifyListener() {
            @Override
            public void onVerifyCallback(JSONObject jsonObject) {
                try {
                    if (jsonObject.getInt("ret") == 0) {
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

    private String handlePhoneNumber(String phoneNumber) {
        // Splits the number 3, 4 and the rest after a +86 prefix, e.g. "13812345678" becomes "+86
        // 138 1234 5678".
        return new StringBuilder().append("+86 ")
                .append(phoneNumber.substring(0, 3)).append(" ")
                .append(phoneNumber.substring(3, 7)).append(" ")
                .append(phoneNumber.substring(7, phoneNumber.length())).toString();
    }

    public void startCountDown(final long second) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // interval emits 0, 1, 2, … starting at once, and take(second + 1) stops after the value
        // equal to second. The label therefore runs from "second" down to 0 before onComplete
        // restores it.
        mCompositeDisposable.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(second + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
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
     * The color is applied along with the text because success (color3) and error (red) share this
     * one prompt.
     */
    private void setPromptContentAndColor(String content, int colorId) {
        mPromptTV.setText(content);
        mPromptTV.setTextColor(ResourcesUtils.getColor(colorId));
        mPromptTV.setVisibility(View.VISIBLE);
    }

    private void setConfirmBtnEnable() {
        String phone = mPhoneET.getText().toString();
        String captcha = mCaptchaET.getText().toString();

        boolean isPhoneCorrect = PatternMatchingUtils.isTelephoneCorrect(phone);
        // The code is judged by length alone: exactly 6 characters, with no check of which
        // characters they are.
        boolean isCaptchaCorrect = captcha.length() == 6;

        mNextTV.setEnabled(isPhoneCorrect && isCaptchaCorrect);

        // Errors are reported only once a field is "complete": 11+ characters for the phone, 6+
        // for the code. A partly typed value shows no warning.
        boolean flag1 = !TextUtils.isEmpty(phone) && phone.length() >= 11;
        boolean flag2 = !TextUtils.isEmpty(captcha) && captcha.length() >= 6;
        // The phone is judged first. A code error is reported only when the phone is short or
        // valid. For example, an empty phone and a 7-character code give flag1 false and flag2
        // true, so the second branch fires.
        if (flag1 && !isPhoneCorrect) {
            setPromptContentAndColor("手机号格式错误", R.color.text_color_highlight_red);
        } else if (!flag1 && flag2 && !isCaptchaCorrect) {
            setPromptContentAndColor("验证码格式错误", R.color.text_color_highlight_red);
        } else if (isPhoneCorrect && flag2 && !isCaptchaCorrect) {
            setPromptContentAndColor("验证码格式错误", R.color.text_color_highlight_red);
        } else {
            mPromptTV.setVisibility(View.INVISIBLE);
        }
    }

    private boolean checkPhoneFormat(String phone) {
        // This checks the field's current text rather than the phone parameter. At its one call
        // site both hold the same value.
        if (PatternMatchingUtils.isTelephoneCorrect(mPhoneET.getText().toString())) {
            return true;
        } else {
            setPromptContentAndColor("手机号格式错误", R.color.text_color_highlight_red);
            return false;
        }
    }
}
