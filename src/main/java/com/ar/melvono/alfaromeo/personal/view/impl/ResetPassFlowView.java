/*
 * Screen for choosing a new login password in one of two modes, set by the intent extra "from". In
 * mode 9 the presenter first fetches a salt and group challenge, and the hashed password is sent
 * from getNewPasswordChallenge. In mode 10 the salt and group come from the intent, and the hashed
 * password goes straight to setResetPassword. submit validates both fields and stores the first
 * entry in the password field, which the challenge callback reads later. On code 0 every callback
 * opens a dialog whose confirm button logs the user out; any other code hides the loading view and
 * toasts the server message.
 */
package com.ar.melvono.alfaromeo.personal.view.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.account.modle.register.SetPasswordRequest;
import com.ar.melvono.alfaromeo.account.service.LoginManager;
import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.observer.PersonalCenterBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.personal.presenter.IPasswordPresenter;
import com.ar.melvono.alfaromeo.personal.presenter.impl.PasswordPresenter;
import com.ar.melvono.alfaromeo.personal.view.IPasswordView;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.util.PatternMatchingUtils;
import com.tencent.cloud.iov.util.ResourcesUtils;
import com.tencent.cloud.iov.util.SRPUtils;
import com.tencent.cloud.iov.util.crypt.CustomSRPClient;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;
import com.tencent.cloud.uikit.widget.edittext.LineEditText;
import com.tencent.cloud.uikit.widget.edittext.PasswordEditText;

//重置密码/忘记密码
public class ResetPassFlowView extends PersonalCenterBaseLoadingFlowView<IPasswordPresenter> implements IPasswordView, View.OnClickListener {

    private TextView mModifyTV;
    private TextView mPromptTV;

    /**
     * Mode read from the intent extra "from" in initView, defaulting to 0. Only 9 and 10 choose a
     * title and lead to a request in submit.
     */
    private int mFrom;
    private PasswordEditText mPassET, mPassET2;

    //加解密
    private CustomSRPClient mCustomSRPClient;
    /**
     * salt and group are filled from the intent only in mode 10. In mode 9 they stay null, and the
     * challenge response supplies its own pair.
     */
    private String salt;
    /**
     * Written in submit just before the request and read later by getNewPasswordChallenge, so it
     * has to be set before the challenge is requested and left unchanged until the reply.
     */
    private String password;   //验证密码
    private String group;

    public ResetPassFlowView(Activity activity) {
        super(activity);
    }

    public ResetPassFlowView(Activity activity, IContentViewContainer container) {
        super(activity, container);
    }

    @Override
    protected IPasswordPresenter createPresenter() {
        return new PasswordPresenter();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        setContentView(R.layout.reset_pass_activity);
        final Activity activity = getActivity();

        mModifyTV = (TextView) activity.findViewById(R.id.tv_modify);
        mPromptTV = (TextView) activity.findViewById(R.id.tv_prompt);
        mPassET = (PasswordEditText) activity.findViewById(R.id.et_pass);
        mPassET2 = (PasswordEditText) activity.findViewById(R.id.et_pass2);
        mPassET.setTextColor(ResourcesUtils.getColor(R.color.color7));
        mPassET2.setTextColor(ResourcesUtils.getColor(R.color.color7));
        String title = "";
        // Any value other than 9 or 10 leaves the title empty and salt and group unset.
        mFrom = activity.getIntent().getIntExtra("from", 0);
        if (mFrom == 9) {
            title = "\u91cd\u7f6e\u5bc6\u7801";
        } else if (mFrom == 10) {
            title = "\u5fd8\u8bb0\u5bc6\u7801";
            // In mode 10 the caller has to pass salt and group, because submit hashes the password
            // with them directly and does not fetch a challenge.
            salt = getActivity().getIntent().getStringExtra("salt");
            group = getActivity().getIntent().getStringExtra("group");
        }
        SystemUiUtils.showActionBar(activity, title).setHomeAsUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
        mModifyTV.setOnClickListener(this);

        mPassET.setTextChangeListener(new LineEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        mPassET2.setTextChangeListener(new LineEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // The SRP client is created once here and used for the verifier in both modes.
        mCustomSRPClient = SRPUtils.getCustomSRPClient();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_modify) {    //提交修改
            submit();
        }
    }

    @Override
    public void setResetPassword(BaseResponse data) {
        // Reply to the mode 10 request. On success the loading view is left up and the dialog
        // takes over; only the failure path hides it.
        if (data.getCode() == 0) {
            showHintDialog();
        } else {
            hideLoadingView();
            CustomeDialogUtils.showToast(getActivity(), data.getMsg());
        }
    }

    @Override
    public void getNewPasswordChallenge(BaseResponse<ChallengeResponse> challengeResponse) {
        // Second step of mode 9. The salt and group come from this response, not from the fields,
        // and the password saved in submit is hashed with them.
        if (challengeResponse.getCode() == 0) {
            // The new password goes as an SRP verifier, as registration and reset send it, so the
            // SRP login can prove it.
            ChallengeResponse challenge = challengeResponse.getData();
            getPresenter().setNewPassword(new SetPasswordRequest(SRPUtils.encryptData(mCustomSRPClient,
                    password, challenge.getSalt(), challenge.getGroup())));
        } else {
            hideLoadingView();
            CustomeDialogUtils.showToast(getActivity(), challengeResponse.getMsg());
        }
    }

    @Override
    public void setNewPassword(BaseResponse data) {
        // Final reply for mode 9, handled the same way as setResetPassword: success opens the
        // dialog, and failure hides loading and toasts the message.
        if (data.getCode() == 0) {
            showHintDialog();
        } else {
            hideLoadingView();
            CustomeDialogUtils.showToast(getActivity(), data.getMsg());
        }
    }

    //提交
    private void submit() {
        // Checks run in this order: first field empty or malformed, second field empty,
        // same-length mismatch, second field malformed, then full mismatch. Each failure toasts
        // and returns before loading is shown. For example, "abc12345" and "abc12346" have the
        // same length, so the mismatch toast comes from the equal-length branch.
        String pass = mPassET.getText().toString();
        String pass2 = mPassET2.getText().toString();
        boolean firstConfirm = PatternMatchingUtils.isPasswordCorrect(pass);
        boolean secondConfirm = PatternMatchingUtils.isPasswordCorrect(pass2);
        if (!TextUtils.isEmpty(pass)) {
            if (!firstConfirm) {
                CustomeDialogUtils.showToast(getContext(), "\u5bc6\u7801\u987b\u75318-16\u4f4d\u6570\u5b57+\u82f1\u6587\u5b57\u6bcd\u7ec4\u6210\uff08\u4e0d\u80fd\u4e3a\u7eaf\u6570\u5b57\uff09");
                return;
            }
        } else {
            CustomeDialogUtils.showToast(getContext(), "\u8bf7\u8f93\u5165\u65b0\u767b\u5f55\u5bc6\u7801");
            return;
        }
        if (!TextUtils.isEmpty(pass2)) {
            // When the lengths differ, this branch only checks the pattern for pass2. A
            // well-formed but different pass2 is caught by the equals check further down.
            if (pass.length() == pass2.length()) {
                if (!pass.equals(pass2)) {
                    CustomeDialogUtils.showToast(getContext(), "\u4e24\u6b21\u5bc6\u7801\u8f93\u5165\u4e0d\u4e00\u81f4");
                    return;
                }
            } else {
                if (!secondConfirm) {
                    CustomeDialogUtils.showToast(getContext(), "\u5bc6\u7801\u987b\u75318-16\u4f4d\u6570\u5b57+\u82f1\u6587\u5b57\u6bcd\u7ec4\u6210\uff08\u4e0d\u80fd\u4e3a\u7eaf\u6570\u5b57\uff09");
                    return;
                }
            }
        } else {
            CustomeDialogUtils.showToast(getContext(), "\u8bf7\u518d\u6b21\u8f93\u5165\u65b0\u767b\u5f55\u5bc6\u7801");
            return;
        }

        if (!secondConfirm) {
            CustomeDialogUtils.showToast(getContext(), "\u5bc6\u7801\u987b\u75318-16\u4f4d\u6570\u5b57+\u82f1\u6587\u5b57\u6bcd\u7ec4\u6210\uff08\u4e0d\u80fd\u4e3a\u7eaf\u6570\u5b57\uff09");
            return;
        }


        if (!pass.equals(pass2)) {
            CustomeDialogUtils.showToast(getContext(), "\u4e24\u6b21\u5bc6\u7801\u8f93\u5165\u4e0d\u4e00\u81f4");
            return;
        }


        // Loading is shown only after every check passes. Each failure callback hides it again.
        showLoadingView();
        mPromptTV.setVisibility(View.INVISIBLE);

        if (mFrom == 9) {
            password = mPassET.getText().toString();
            // Nothing is sent yet. The password goes out only when getNewPasswordChallenge
            // delivers the salt and group.
            getPresenter().getNewPasswordChallenge();
        } else if (mFrom == 10) {

            password = mPassET.getText().toString();

            // Mode 10 skips the challenge and hashes with the salt and group taken from the intent
            // in initView.
            getPresenter().setResetPassword(new SetPasswordRequest(SRPUtils.encryptData(mCustomSRPClient, password, salt, group)));
        }

    }

    //显示提示
    private void showHintDialog() {
        // The click listener reacts only to the right-hand button id from the account module's
        // resources. It closes the dialog and then calls logout.
        CustomeDialogUtils.showDialog(getContext(), "\u767b\u5f55\u5bc6\u7801\u5df2\u4fee\u6539", "\u4e3a\u4e86\u8d26\u6237\u5b89\u5168\u8bf7\u91cd\u65b0\u767b\u5f55", "\u786e\u5b9a", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == com.ar.melvono.alfaromeo.account.R.id.tv_right) {//确定
                    CustomeDialogUtils.cancleDialog();
                    LoginManager.getInstance().logout();
                }
            }
        });
    }

    //设置确定按钮是否可用
    private void setConfirmBtnEnable() {
        // Enables the modify button only when both entries match the pattern and are equal. It
        // then shows at most one prompt, checked in this order: bad first entry, bad second entry
        // with an empty first, bad second entry with a good first, then mismatch. Otherwise the
        // prompt is hidden.
        String pass = mPassET.getText().toString();
        String pass2 = mPassET2.getText().toString();
        boolean firstConfirm = PatternMatchingUtils.isPasswordCorrect(pass);
        boolean secondConfirm = PatternMatchingUtils.isPasswordCorrect(pass2);
        mModifyTV.setEnabled(firstConfirm && secondConfirm && pass.equals(pass2));

        boolean isHasFirst = !TextUtils.isEmpty(pass);
        boolean isHasSecond = !TextUtils.isEmpty(pass2);

        if (isHasFirst && !firstConfirm) {
            setHintText("\u5bc6\u7801\u683c\u5f0f\u4e0d\u7b26\u5408\u8981\u6c42");
        } else if (!isHasFirst && isHasSecond && !secondConfirm) {
            setHintText("\u5bc6\u7801\u683c\u5f0f\u4e0d\u7b26\u5408\u8981\u6c42");
        } else if (firstConfirm && isHasSecond && !secondConfirm) {
            setHintText("\u5bc6\u7801\u683c\u5f0f\u4e0d\u7b26\u5408\u8981\u6c42");
        } else if (firstConfirm && secondConfirm && !pass.equals(pass2)) {
            setHintText("\u4e24\u6b21\u5bc6\u7801\u8f93\u5165\u4e0d\u4e00\u81f4");
        } else {
            mPromptTV.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Makes the prompt visible before setting its text. submit and the no-error case of
     * setConfirmBtnEnable hide it again.
     */
    private void setHintText(String hintText) {
        mPromptTV.setVisibility(View.VISIBLE);
        mPromptTV.setText(hintText);
    }

}
