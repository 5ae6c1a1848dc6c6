/*
 * Lets the user enter a new registration phone number and request a verification code for it. A
 * text-change listener rechecks the number on every edit and enables the next button only when
 * PatternMatchingUtils accepts it. Tapping the button stores the number in phone and sends a
 * PhoneVerificationCodeRequest through the presenter. When the sendVerificationCode callback
 * succeeds, the screen opens the captcha screen with the number and then finishes; the other
 * IVerificationCodeView callbacks do nothing here.
 */
package com.ar.melvono.alfaromeo.personal.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.account.modle.register.SubmitVerificationCodeResponse;
import com.ar.melvono.alfaromeo.account.modle.register.VerificationCodeResponse;
import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.modle.account.PhoneVerificationCodeRequest;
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

public class InputNewPhoneFlowView extends PersonalCenterBaseLoadingFlowView<IVerificationCodePresenter> implements View.OnClickListener, IVerificationCodeView {
    private TextView              mNextTV;
    private TextView              mPromptTV;
    private TelephoneEditText     mPhoneET;
    /**
     * Holds the number read at tap time, which captchaIntent forwards later; send sets it before
     * the request goes out.
     */
    private String                phone;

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
        setContentView(R.layout.input_new_phone_activity);
        final Activity activity = getActivity();
        SystemUiUtils.showActionBar(activity, "修改注册手机号").setHomeAsUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        mNextTV = (TextView) activity.findViewById(R.id.tv_next);
        mPromptTV = (TextView) activity.findViewById(R.id.tv_prompt);
        mPhoneET = (TelephoneEditText) activity.findViewById(R.id.et_phone);

        mPhoneET.setTextColor(ResourcesUtils.getColor(R.color.color7));

        // The class itself is the click listener, and onClick matches tv_next by id.
        mNextTV.setOnClickListener(this);
        // setConfirmBtnEnable is not called during setup, so until the first edit the button keeps
        // whatever state the layout gives it.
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
        // Code 0 means the code was sent. Any other code keeps the user here with the server
        // message in a toast.
        int code = response.getCode();
        hideLoadingView();
        if (code == 0) {
            // The captcha screen is started before this activity finishes, so going back from it
            // does not return to this input screen.
            captchaIntent();
            getActivity().finish();
        } else {
            CustomeDialogUtils.showToast(getContext(), response.getMsg());
        }
    }

    /**
     * The remaining callbacks serve other verification flows of the shared view interface and are
     * left empty on this screen.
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
        phone = mPhoneET.getText().toString();
        // The loading view stays up until sendVerificationCode hides it.
        showLoadingView();
        getPresenter().sendVerificationCode(new PhoneVerificationCodeRequest(phone));
    }

    /**
     * The prompt appears only when the text reaches 11 characters and is invalid, and it
     * disappears only when the field is emptied. At other lengths, such as 10 characters, the
     * prompt keeps its previous state. The button's style and enabled state both follow the same
     * validity result.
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
        // Always passes mode 1 with the number, while the spare-phone screen forwards its own
        // mode.
        intent.putExtra("from", 1);
        intent.putExtra("phoneNumber", phone);
        ActivityUtils.startActivity(getActivity(), intent);
    }

    public InputNewPhoneFlowView(Activity activity) {
        super(activity);
    }

    public InputNewPhoneFlowView(Activity activity, IContentViewContainer container) {
        super(activity, container);
    }
}
