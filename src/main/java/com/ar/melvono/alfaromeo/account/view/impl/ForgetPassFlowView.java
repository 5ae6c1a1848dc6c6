/*
 * Password-reset screen in which two password fields gate a commit button. On commit, the first
 * password is encrypted through SRPUtils with the salt and group read from the launching intent,
 * and is then sent through the presenter. The result comes back through onSetPasswordResult, which
 * hides the loading view and either shows a success dialog that leads to the login route or toasts
 * the server message. initView runs from onCreate and must come before any click or text listener
 * fires, because it binds the views, the SRP client and the intent extras that later methods read.
 */
package com.ar.melvono.alfaromeo.account.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.account.R;
import com.ar.melvono.alfaromeo.account.modle.register.SetPasswordRequest;
import com.ar.melvono.alfaromeo.account.modle.register.SetPasswordResponse;
import com.ar.melvono.alfaromeo.account.presenter.IForgetPassPresenter;
import com.ar.melvono.alfaromeo.account.presenter.impl.ForgetPassPresenter;
import com.ar.melvono.alfaromeo.account.view.IRegisterPassView;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.iov.util.PatternMatchingUtils;
import com.tencent.cloud.iov.util.SRPUtils;
import com.tencent.cloud.iov.util.crypt.CustomSRPClient;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.widget.edittext.LineEditText;
import com.tencent.cloud.uikit.widget.edittext.PasswordEditText;

public class ForgetPassFlowView extends AccountBaseLoadingFlowView<IForgetPassPresenter> implements IRegisterPassView, View.OnClickListener {
    private TextView mCommitTV;
    private ImageView mBackIV;
    private PasswordEditText mPassET, mPassET2;
    private TextView mPromptTV;

    /**
     * Filled in initView from the intent extras PhoneNumber, salt and group, and a missing extra
     * leaves its field null; password holds the last committed plain text.
     */
    private String phoneNumber, salt, group, password;
    private CustomSRPClient mCustomSRPClient;

    public ForgetPassFlowView(Activity activity) {
        super(activity);
    }

    public ForgetPassFlowView(Activity activity, IContentViewContainer containerFrame) {
        super(activity, containerFrame);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    @Override
    protected IForgetPassPresenter createPresenter() {
        return new ForgetPassPresenter();
    }

    private void initView() {
        // The content view has to be set before the findViewById calls below, which look the
        // widgets up on the activity.
        setContentView(R.layout.forget_pass_activity);
        Activity activity = getActivity();
        mCommitTV = (TextView) activity.findViewById(R.id.tv_commit);
        mBackIV = (ImageView) activity.findViewById(R.id.iv_back);
        mPassET = (PasswordEditText) activity.findViewById(R.id.et_pass);
        mPassET2 = (PasswordEditText) activity.findViewById(R.id.et_pass2);
        mPromptTV = (TextView) activity.findViewById(R.id.tv_prompt);

        mBackIV.setOnClickListener(this);
        mCommitTV.setOnClickListener(this);

        registerListener();
        mCustomSRPClient = SRPUtils.getCustomSRPClient();

        phoneNumber = getActivity().getIntent().getStringExtra("PhoneNumber");
        salt = getActivity().getIntent().getStringExtra("salt");
        group = getActivity().getIntent().getStringExtra("group");
    }

    private void registerListener() {
        mPassET.setTextChangeListener(new LineEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setConfirmBtnEnable();
            }
        });

        mPassET2.setTextChangeListener(new LineEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setConfirmBtnEnable();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Reached by tapping the commit button, which setConfirmBtnEnable enables only for two
        // matching, well-formed passwords.
        if (id == R.id.tv_commit) {
            handleSetPassWordRequest();
        } else if (id == R.id.iv_back) {
            getActivity().finish();
        }
    }

    @Override
    public void onSetPasswordResult(BaseResponse<SetPasswordResponse> response) {
        // Hides the loading view shown in handleSetPassWordRequest, whether the request succeeded
        // or failed.
        hideLoadingView();
        // Code 0 counts as success; any other code shows the server's message as a toast.
        if (response.getCode() == 0) {
            CustomeDialogUtils.showDialog(getContext(), "密码重置成功！", "请您使用新密码进行登录", "确认",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog may route several of its views to this listener; only the
                            // view with id tv_right navigates.
                            if (v.getId() == R.id.tv_right) {
                                CustomeDialogUtils.cancleDialog();
                                // Opens the /login route and finishes this screen, so going back
                                // does not return to the reset form.
                                Intent intent = Router.fromPath("/login");
                                ActivityUtils.startActivityForResult(getActivity(), intent);
                                getActivity().finish();
                            }
                        }
                    });
        } else {
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }

    }

    private void handleSetPassWordRequest() {
        showLoadingView();
        // Only the first field is sent, because the commit button is enabled only when both fields
        // are equal.
        password = mPassET.getText().toString();
        // The request carries the output of SRPUtils.encryptData over the password, salt and group
        // rather than the raw text.
        getPresenter().setPassword(new SetPasswordRequest(
                SRPUtils.encryptData(mCustomSRPClient, password, salt, group)));
    }

    /**
     * Runs on every keystroke in either field. Enables commit only when both inputs pass
     * isPasswordCorrect and are equal, then shows at most one hint, with the conditions checked in
     * order.
     */
    private void setConfirmBtnEnable() {
        String password1 = mPassET.getText().toString();
        String password2 = mPassET2.getText().toString();
        boolean passwordCorrect1 = PatternMatchingUtils.isPasswordCorrect(password1);
        boolean passwordCorrect2 = PatternMatchingUtils.isPasswordCorrect(password2);
        mCommitTV.setEnabled(passwordCorrect1 && passwordCorrect2 && password1.equals(password2));
        // Format hints are only shown once an input has reached 8 characters
        boolean pass1Insufficient = !TextUtils.isEmpty(password1) && password1.length() >= 8;
        boolean pass2Insufficient = !TextUtils.isEmpty(password2) && password2.length() >= 8;
        // For example, an invalid first field of 8 or more characters shows the format hint. A
        // first field under 8 characters with an invalid second field of 8 or more also shows it,
        // and so does a valid first field with an invalid second of 8 or more. Two valid but
        // different passwords show the mismatch hint, and anything else hides the prompt.
        if (pass1Insufficient && !passwordCorrect1) {
            setHintText("密码格式不符合要求");
        } else if (!pass1Insufficient && pass2Insufficient && !passwordCorrect2) {
            setHintText("密码格式不符合要求");
        } else if (passwordCorrect1 && pass2Insufficient && !passwordCorrect2) {
            setHintText("密码格式不符合要求");
        } else if (passwordCorrect1 && passwordCorrect2 && !password1.equals(password2)) {
            setHintText("两次密码输入不一致");
        } else {
            // INVISIBLE rather than GONE keeps the prompt's space in the layout, so the form does
            // not shift as hints appear and disappear.
            mPromptTV.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Both hint messages reuse this one TextView, which is made visible before its text is
     * replaced.
     */
    private void setHintText(String hint) {
        mPromptTV.setVisibility(View.VISIBLE);
        mPromptTV.setText(hint);
    }
}
