/*
 * Collects a nickname and a twice-typed password for a new account, checks them as the user types,
 * and submits the password through the presenter after SRPUtils.encryptData combines it with the
 * salt and group passed in the launching Intent. initView runs from onCreate and binds the views,
 * fetches the SRP client and reads the Intent extras that handleSetPassWordRequest later needs.
 * Every text change re-runs setConfirmBtnEnable, which both gates the Next button and picks the
 * prompt message. The agreement checkbox is a plain boolean toggled by tapping its row. A
 * successful reply opens the login route and finishes this screen.
 */
package com.ar.melvono.alfaromeo.account.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.account.R;
import com.ar.melvono.alfaromeo.account.modle.register.SetPasswordRequest;
import com.ar.melvono.alfaromeo.account.modle.register.SetPasswordResponse;
import com.ar.melvono.alfaromeo.account.presenter.IRegisterPassPresenter;
import com.ar.melvono.alfaromeo.account.presenter.impl.RegisterPassPresenter;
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
import com.tencent.cloud.uikit.widget.edittext.UserNameEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterPassFlowView extends AccountBaseLoadingFlowView<IRegisterPassPresenter> implements IRegisterPassView, View.OnClickListener {

    private TextView mCommitTV;
    private ImageView mBackIV;
    private TextView mPromptTV;
    private TextView mAgreementTV;
    private UserNameEditText mNickET;
    private PasswordEditText mPassET;
    private PasswordEditText mPassET2;
    private ImageView mAgreementIV;
    private LinearLayout mAgreementLL;

    /**
     * Fetched once in initView and reused for every submit.
     */
    private CustomSRPClient mCustomSRPClient;

    /**
     * The salt and group come from the "salt" and "group" Intent extras read in initView. They are
     * handed unchanged to SRPUtils.encryptData, so they are null if the launching Intent lacks
     * them.
     */
    private String salt;
    private String group;
    private String nickname;
    /**
     * Overwritten on each submit. setConfirmBtnEnable uses its own locals of the same names, not
     * these fields.
     */
    private String password;
    private String phoneNumber;
    /**
     * Starts false, so submission is refused until the agreement row has been tapped an odd number
     * of times.
     */
    private boolean isCheckedAgreement;

    public RegisterPassFlowView(Activity activity) {
        super(activity);
    }

    public RegisterPassFlowView(Activity activity, IContentViewContainer viewContainer) {
        super(activity, viewContainer);
    }

    @Override
    protected IRegisterPassPresenter createPresenter() {
        return new RegisterPassPresenter();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        // The lookups below search the Activity's views, so the layout is set first.
        setContentView(R.layout.register_pass_activity);
        Activity activity = getActivity();
        mCommitTV = (TextView) activity.findViewById(R.id.tv_next);
        mBackIV = (ImageView) activity.findViewById(R.id.iv_back);
        mPromptTV = (TextView) activity.findViewById(R.id.tv_prompt);
        mAgreementTV = (TextView) activity.findViewById(R.id.tv_agreement);
        mPassET = (PasswordEditText) activity.findViewById(R.id.et_pass);
        mPassET2 = (PasswordEditText) activity.findViewById(R.id.et_pass2);
        mNickET = (UserNameEditText) activity.findViewById(R.id.et_nick);
        mAgreementIV = (ImageView) activity.findViewById(R.id.iv_agreement);
        mAgreementLL = (LinearLayout) activity.findViewById(R.id.ll_agreement);

        mBackIV.setOnClickListener(this);
        mCommitTV.setOnClickListener(this);
        mAgreementTV.setOnClickListener(this);
        mAgreementLL.setOnClickListener(this);

        // Only the nickname field is filtered; the two password fields get no filters here.
        setEditTextLimit(mNickET);

        mCustomSRPClient = SRPUtils.getCustomSRPClient();
        registerListener();

        phoneNumber = getActivity().getIntent().getStringExtra("PhoneNumber");
        salt = getActivity().getIntent().getStringExtra("salt");
        group = getActivity().getIntent().getStringExtra("group");

        // The underline span covers the whole agreement text, from 0 to its length.
        SpannableString content = new SpannableString(mAgreementTV.getText());
        content.setSpan(new UnderlineSpan(), 0, mAgreementTV.getText().length(), 0);
        mAgreementTV.setText(content);
    }

    private void registerListener() {
        // Each of the three fields re-runs the same check on every edit, so the button and the
        // prompt always reflect all three current values.
        mNickET.setTextChangeListener(new LineEditText.OnTextChangeListener() {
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
        if (id == R.id.iv_back) {
            getActivity().finish();
        } else if (id == R.id.tv_agreement) {
            protocolIntent();
        } else if (id == R.id.ll_agreement) {
            handleCheckedAgreement();
        } else if (id == R.id.tv_next) {
            handleSetPassWordRequest();
        }
    }

    /**
     * 注册设置密码响应
     */
    @Override
    public void onSetPasswordResult(BaseResponse<SetPasswordResponse> model) {
        // Hidden before the code is inspected, so the loading view is dismissed on both success
        // and failure.
        hideLoadingView();
        if (model.getCode() == 0) {
            CustomeDialogUtils.showDialog(getContext(), "账号创建成功！请您前往登录。", "", "确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the dialog's confirm button (tv_right) acts; any other click leaves the
                    // dialog open.
                    if (v.getId() == R.id.tv_right) {
                        CustomeDialogUtils.cancleDialog();
                        Intent intent = Router.fromPath("/login");
                        ActivityUtils.startActivityForResult(RegisterPassFlowView.this.getActivity(), intent);
                        // Finishing after starting the login route keeps this screen out of the
                        // back stack.
                        getActivity().finish();
                    }
                }
            });
        } else {
            // On a non-zero code the server message is shown as a toast and the inputs stay, so
            // the user can retry.
            CustomeDialogUtils.showToast(getActivity(), model.getMsg());
        }
    }

    private void handleCheckedAgreement(){
        // The flag and the icon are flipped together, so the checkbox image always matches
        // isCheckedAgreement.
        if (isCheckedAgreement){
            isCheckedAgreement = false;
            mAgreementIV.setImageResource(R.drawable.ic_checkbox_unselect);
        }else {
            isCheckedAgreement = true;
            mAgreementIV.setImageResource(R.drawable.ic_checkbox_select);
        }
    }

    /**
     * 注册设置密码请求
     */
    private void handleSetPassWordRequest() {
        // While the agreement is unchecked, only a dialog appears: no loading view and no request.
        if (!isCheckedAgreement) {
            CustomeDialogUtils.showDialog(getContext(), "请您浏览用户注册协议并进行勾选", "后在提交", "确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.tv_right)
                        CustomeDialogUtils.cancleDialog();
                }
            });
        } else {
            // The loading view shown here is hidden in onSetPasswordResult.
            showLoadingView();
            nickname = mNickET.getText().toString();
            password = mPassET.getText().toString();
            // Only the first password is sent. Its equality with the second is enforced only
            // through the Next button's enabled state.
            getPresenter().setPassword(new SetPasswordRequest(SRPUtils.encryptData(mCustomSRPClient, password, salt, group), nickname));
        }
    }

    private void setConfirmBtnEnable() {
        String nickname = mNickET.getText().toString();
        String password = mPassET.getText().toString();
        String password2 = mPassET2.getText().toString();

        boolean matchPass1 = PatternMatchingUtils.isPasswordCorrect(password);
        boolean matchPass2 = PatternMatchingUtils.isPasswordCorrect(password2);
        boolean isEmpty = TextUtils.isEmpty(nickname);

        // Next is enabled only when both passwords pass PatternMatchingUtils, are equal and the
        // nickname is non-empty.
        mCommitTV.setEnabled(matchPass1 && matchPass2 && password.equals(password2) && !isEmpty);

        // A field counts as "long enough" at 8 or more characters. Format errors are only reported
        // then, so a partly typed "abc" shows no warning.
        boolean flag1 = !TextUtils.isEmpty(password) && password.length() >= 8;
        boolean flag2 = !TextUtils.isEmpty(password2) && password2.length() >= 8;
        // The first field is judged first. The second field's format is reported only when the
        // first is short or valid, and a mismatch only when both are valid. For example, with
        // password empty and password2 at 9 characters failing the pattern, flag1 is false and
        // flag2 true, so the second branch shows the format hint.
        if (flag1 && !matchPass1) {
            setHintText("密码格式不符合要求");
        } else if (!flag1 && flag2 && !matchPass2) {
            setHintText("密码格式不符合要求");
        } else if (matchPass1 && flag2 && !matchPass2) {
            setHintText("密码格式不符合要求");
        } else if (matchPass1 && matchPass2 && !password.equals(password2)){
            setHintText("两次密码输入不一致");
        } else {
            // INVISIBLE keeps the prompt's layout space, so the fields do not shift when it hides.
            mPromptTV.setVisibility(View.INVISIBLE);
        }
    }

    private void setEditTextLimit(EditText text) {
        InputFilter inputFilter1 = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // This drops an insertion whose whole source equals a single space. A chunk that
                // only contains spaces passes here but fails the regex in the next filter.
                String space = " ";
                if (source.equals(space)) {
                    return "";
                }
                return null;
            }
        };
        InputFilter inputFilter2 = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The whole inserted chunk must match: underscore, digits, ASCII letters or CJK
                // characters U+4E00–U+9FA5. A deletion passes an empty source, and returning ""
                // still lets it proceed.
                String reg = "[_0-9a-zA-Z\u4e00-\u9fa5]+";
                Pattern pattern = Pattern.compile(reg);
                Matcher matcher = pattern.matcher(source.toString());
                if (!matcher.matches()) {
                    return "";
                }
                return null;
            }
        };
        // LengthFilter caps the nickname at 20 characters in total.
        InputFilter lengthFilter = new InputFilter.LengthFilter(20);
        // The filters run in array order on each edit.
        InputFilter[] inputFilters = {
                inputFilter1, inputFilter2, lengthFilter
        };
        // setFilters replaces any filters already set on this view.
        text.setFilters(inputFilters);
    }

    private void setHintText(String text){
        mPromptTV.setVisibility(View.VISIBLE);
        mPromptTV.setText(text);
    }

    private void protocolIntent() {
        // The protocol route is only opened; no result from it is handled here.
        Intent intent = Router.fromPath("/register/protocol");
        ActivityUtils.startActivityForResult(getActivity(),intent);
    }
}
