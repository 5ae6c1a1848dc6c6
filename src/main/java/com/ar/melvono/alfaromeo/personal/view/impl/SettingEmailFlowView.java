/*
 * Screen for entering an email address in mode 2 or 3, read from the intent extra "from"; the mode
 * picks the title and the instruction text. Every edit restyles the next button according to
 * PatternMatchingUtils.isEmailCorrect. A click checks the address again and either shows the
 * prompt or asks the presenter to send a verification code. Of the IVerificationCodeView
 * callbacks, only sendVerificationCode acts: code 0 opens the captcha route with the mode and
 * address and finishes this screen, and any other code toasts the message.
 */
package com.ar.melvono.alfaromeo.personal.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.account.modle.register.SubmitVerificationCodeResponse;
import com.ar.melvono.alfaromeo.account.modle.register.VerificationCodeResponse;
import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.modle.account.EmailVerificationCodeRequest;
import com.ar.melvono.alfaromeo.personal.observer.PersonalCenterBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.personal.presenter.IVerificationCodePresenter;
import com.ar.melvono.alfaromeo.personal.presenter.impl.VerificationCodePresenter;
import com.ar.melvono.alfaromeo.personal.view.IVerificationCodeView;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.iov.util.PatternMatchingUtils;
import com.tencent.cloud.iov.util.ResourcesUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

//设置邮箱
public class SettingEmailFlowView extends PersonalCenterBaseLoadingFlowView<IVerificationCodePresenter> implements IVerificationCodeView, View.OnClickListener {

    private TextView mNextTV;   //下一步
    private EditText mMailET;   //邮箱输入框
    private TextView mContentTV;
    private TextView mPromptTV;

    /**
     * Passed unchanged to the captcha screen. 3 and 2 also pick the title, and any other value
     * leaves it empty.
     */
    private int mFrom;
    /**
     * Saved in send so that captchaIntent, which runs after the server reply, passes on the same
     * address the code was sent to, even if the field has changed since.
     */
    private String email;

    public SettingEmailFlowView(Activity activity) {
        super(activity);
    }

    public SettingEmailFlowView(Activity activity, IContentViewContainer container) {
        super(activity, container);
    }

    @Override
    protected IVerificationCodePresenter createPresenter() {
        return new VerificationCodePresenter();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        setContentView(R.layout.setting_email_activity);
        final Activity activity = getActivity();

        mNextTV = (TextView) activity.findViewById(R.id.tv_next);
        mMailET = (EditText) activity.findViewById(R.id.et_mail);
        mMailET.setTextColor(ResourcesUtils.getColor(R.color.color7));

        mContentTV = (TextView) activity.findViewById(R.id.tv_content);
        mPromptTV = (TextView) activity.findViewById(R.id.tv_prompt);

        mFrom = activity.getIntent().getIntExtra("from", 0);

        String title = "";

        if (mFrom == 3) {
            title = "\u4fee\u6539\u90ae\u7bb1";
            mContentTV.setText("\u8bf7\u8f93\u5165\u65b0\u90ae\u7bb1");
        } else if (mFrom == 2) {
            title = "\u8bbe\u7f6e\u90ae\u7bb1";

            mContentTV.setText("\u8bf7\u8f93\u5165\u90ae\u7bb1\u4fe1\u606f");
        }

        SystemUiUtils.showActionBar(activity, title).setHomeAsUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        mNextTV.setOnClickListener(this);


        mMailET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the button style always follows the current text.
                setConfirmBtnEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_next) {
            send();
        }
    }

    @Override
    public void submitVerificationCode(BaseResponse data) {

    }

    @Override
    public void sendVerificationCode(BaseResponse<VerificationCodeResponse> data) {
        int code = data.getCode();
        // Loading is hidden for both outcomes before the branch.
        hideLoadingView();
        if (code == 0) {
            captchaIntent();
        } else {
            CustomeDialogUtils.showToast(getContext(), data.getMsg());
        }
    }

    @Override
    public void againSendVerificationCode(BaseResponse<VerificationCodeResponse> data) {

    }

    @Override
    public void resetSubmitVerificationCode(BaseResponse<SubmitVerificationCodeResponse> data) {

    }

    @Override
    public void resetSendVerificationCode(BaseResponse<VerificationCodeResponse> data) {

    }

    @Override
    public void resetPinSubmitVerificationCode(BaseResponse<SubmitVerificationCodeResponse> data) {

    }

    @Override
    public void resetPinSendVerificationCode(BaseResponse<VerificationCodeResponse> data) {

    }

    @Override
    public void resetAgainSendVerificationCode(BaseResponse<VerificationCodeResponse> data) {

    }

    @Override
    public void resetPinAgainSendVerificationCode(BaseResponse<VerificationCodeResponse> data) {

    }

    //发送
    private void send() {
        email = mMailET.getText().toString();
        // An invalid address only reveals the prompt. No request is made and loading is not shown.
        if (!PatternMatchingUtils.isEmailCorrect(email)) {
            mPromptTV.setVisibility(View.VISIBLE);
        } else {
            showLoadingView();
            EmailVerificationCodeRequest bean = new EmailVerificationCodeRequest(email);
            getPresenter().sendVerificationCode(bean);
        }
    }

    //设置确定按钮是否可用
    private void setConfirmBtnEnable() {
        // Both branches hide the prompt, so an error shown by send disappears as soon as the user
        // types. Only the background and text color differ, and the button stays clickable either
        // way, which is why send repeats the check.
        if (!PatternMatchingUtils.isEmailCorrect(mMailET.getText().toString())) {
            mNextTV.setBackgroundResource(R.drawable.round_btn);
            mNextTV.setTextColor(ResourcesUtils.getColor(R.color.color2));
            mPromptTV.setVisibility(View.INVISIBLE);
        } else {

            mNextTV.setBackgroundResource(R.drawable.round_color6_btn);
            mNextTV.setTextColor(ResourcesUtils.getColor(R.color.text_color_primary));
            mPromptTV.setVisibility(View.INVISIBLE);
        }
    }

    //输入验证码
    private void captchaIntent() {
        // The extras use the exact keys "from" and "Email". This screen then finishes, so going
        // back from the captcha screen skips it.
        Intent intent = Router.fromPath("/input/captcha");
        intent.putExtra("from", mFrom);
        intent.putExtra("Email", email);
        ActivityUtils.startActivity(getActivity(), intent);
        getActivity().finish();
    }

    //判断邮箱格式是否正确
    private boolean isEmail(String strEmail) {
        // Returns false for null or empty input before the pattern is compiled.
        if (TextUtils.isEmpty(strEmail))
            return false;
        String strPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strEmail);
        return m.matches();
    }
}
