/*
 * Lets the user set or change a spare phone number, reusing the new-phone layout, and requests a
 * verification code for it. initView reads the "from" extra: 4 picks the "set" title and prompt, 5
 * picks the "modify" ones, and any other value leaves the title empty and the content text as the
 * layout gives it. Edits rerun validation to enable the next button, and tapping it sends a
 * SparePhoneVerificationCodeRequest with the typed number. On success the screen opens the captcha
 * screen with the same mode and number, then finishes.
 */
package com.ar.melvono.alfaromeo.personal.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.account.modle.register.SubmitVerificationCodeResponse;
import com.ar.melvono.alfaromeo.account.modle.register.VerificationCodeResponse;
import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.modle.account.SparePhoneVerificationCodeRequest;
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
import com.tencent.cloud.uikit.widget.edittext.LineEditText;
import com.tencent.cloud.uikit.widget.edittext.TelephoneEditText;

public class InputSparePhoneFlowView extends PersonalCenterBaseLoadingFlowView<IVerificationCodePresenter> implements View.OnClickListener, IVerificationCodeView {
    private TextView              mNextTV;
    private TextView              mPromptTV;
    private TextView              mContentTV;
    private TelephoneEditText     mPhoneET;
    /**
     * Mode from the "from" extra. It sets the screen text and is forwarded unchanged to the
     * captcha screen.
     */
    private int                   mFrom;
    /**
     * Set by send and read by captchaIntent. The local variable of the same name in
     * setConfirmBtnEnable hides this field and never changes it.
     */
    private String                phoneNumber;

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
        // Uses the same layout as the new-phone screen, so the view ids match. tv_content here
        // carries text that depends on the mode.
        setContentView(R.layout.input_new_phone_activity);
        final Activity activity = getActivity();
        mNextTV = (TextView) activity.findViewById(R.id.tv_next);
        mPromptTV = (TextView) activity.findViewById(R.id.tv_prompt);
        mPhoneET = (TelephoneEditText) activity.findViewById(R.id.et_phone);
        mPhoneET.setTextColor(ResourcesUtils.getColor(R.color.color7));
        mContentTV = (TextView) activity.findViewById(R.id.tv_content);
        // The mode is read before the action bar is shown because the title text depends on it.
        mFrom = activity.getIntent().getIntExtra("from", 0);
        String title = "";
        if (mFrom == 4) {
            title = "设置备用手机号";
            mContentTV.setText("请输入新的手机号");
        } else if (mFrom == 5) {
            title = "修改备用手机号";
            mContentTV.setText("输入新的备用手机号");
        }
        SystemUiUtils.showActionBar(activity, title).setHomeAsUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // The class itself handles clicks, and only tv_next triggers a send.
        mNextTV.setOnClickListener(this);
        // Validation runs on each text change only, so the button's state before the first edit
        // comes from the layout.
        mPhoneET.setTextChangeListener(new LineEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setConfirmBtnEnable();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {
            send();
        }
    }

    @Override
    public void sendVerificationCode(BaseResponse<VerificationCodeResponse> response) {
        // The loading view started in send is hidden first, on both success and failure.
        hideLoadingView();
        if (response.getCode() == 0) {
            // Success opens the captcha screen before this one finishes, so going back skips this
            // screen.
            captchaIntent();
            getActivity().finish();
        } else {
            CustomeDialogUtils.showToast(getContext(), response.getMsg());
        }
    }

    /**
     * The remaining callbacks belong to other verification flows and are left empty on this
     * screen.
     */
    @Override
    public void againSendVerificationCode(BaseResponse<VerificationCodeResponse> response) {

    }

    @Override
    public void submitVerificationCode(BaseResponse response) {

    }

    @Override
    public void resetSendVerificationCode(BaseResponse<VerificationCodeResponse> response) {

    }

    @Override
    public void resetAgainSendVerificationCode(BaseResponse<VerificationCodeResponse> response) {

    }

    @Override
    public void resetSubmitVerificationCode(BaseResponse<SubmitVerificationCodeResponse> response) {

    }

    @Override
    public void resetPinSendVerificationCode(BaseResponse<VerificationCodeResponse> response) {

    }

    @Override
    public void resetPinAgainSendVerificationCode(BaseResponse<VerificationCodeResponse> response) {

    }

    @Override
    public void resetPinSubmitVerificationCode(BaseResponse<SubmitVerificationCodeResponse> response) {

    }

    private void send() {
        showLoadingView();
        // The number is captured at tap time so that the success callback can forward exactly what
        // was sent.
        phoneNumber = mPhoneET.getText().toString();
        getPresenter().sendSparePhoneVerificationCode(new SparePhoneVerificationCodeRequest(phoneNumber));
    }

    /**
     * Same rule as the new-phone screen. The prompt shows for an invalid 11-character entry and
     * hides only when the field is empty, and the button is styled and enabled only for a valid
     * number.
     */
    private void setConfirmBtnEnable() {
        String phoneNumber = mPhoneET.getText().toString();
        int length = phoneNumber.length();
        boolean correct = PatternMatchingUtils.isTelephoneCorrect(phoneNumber);
        if (!correct && length == 11) {
            mPromptTV.setVisibility(View.VISIBLE);
        }
        if (length == 0) {
            mPromptTV.setVisibility(View.INVISIBLE);
        }
        if (correct) {
            mNextTV.setBackgroundResource(R.drawable.round_color6_btn);
            mNextTV.setTextColor(ResourcesUtils.getColor(R.color.text_color_primary));
        } else {
            mNextTV.setBackgroundResource(R.drawable.round_btn);
            mNextTV.setTextColor(ResourcesUtils.getColor(R.color.color2));
        }
        mNextTV.setEnabled(correct);
    }

    private void captchaIntent() {
        Intent intent = Router.fromPath("/input/captcha");
        // Forwards mode 4 or 5 as received, unlike the new-phone screen, which always sends 1.
        intent.putExtra("from", mFrom);
        intent.putExtra("phoneNumber", phoneNumber);
        ActivityUtils.startActivity(getActivity(), intent);
    }

    public InputSparePhoneFlowView(Activity activity) {
        super(activity);
    }

    public InputSparePhoneFlowView(Activity activity, IContentViewContainer container) {
        super(activity, container);
    }
}
