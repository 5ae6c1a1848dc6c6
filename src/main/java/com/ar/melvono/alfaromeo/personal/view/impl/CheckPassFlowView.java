/*
 * Verifies the current login password through a challenge-response exchange before allowing an
 * account change. The change is chosen by the "from" extra: 1 registered phone, 3 email, 5 spare
 * phone, 6 delete spare phone, 9 reset password. checkPassword validates the input and requests a
 * challenge. The challenge callback builds two values from the typed password plus the challenge's
 * salt, group and public key, then sends them back. The authenticate callback verifies the
 * server's evidence message with the same SRP client. Mode 9 uses the modify pair of calls; every
 * other mode uses getChallenge and authenticate.
 */
package com.ar.melvono.alfaromeo.personal.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.account.modle.login.LoginRequest;
import com.ar.melvono.alfaromeo.account.modle.login.LoginResponse;
import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.observer.PersonalCenterBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.personal.presenter.ICheckPasswrodPresenter;
import com.ar.melvono.alfaromeo.personal.presenter.impl.CheckPasswrodPresenter;
import com.ar.melvono.alfaromeo.personal.view.ICheckPasswrodView;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.iov.util.PatternMatchingUtils;
import com.tencent.cloud.iov.util.ResourcesUtils;
import com.tencent.cloud.iov.util.SRPUtils;
import com.tencent.cloud.iov.util.crypt.CustomSRPClient;
import com.tencent.cloud.iov.util.storage.TXCacheManager;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;
import com.tencent.cloud.uikit.widget.edittext.LineEditText;
import com.tencent.cloud.uikit.widget.edittext.PasswordEditText;

public class CheckPassFlowView extends PersonalCenterBaseLoadingFlowView<ICheckPasswrodPresenter>
        implements ICheckPasswrodView,  View.OnClickListener {

    private TextView mNextTV;
    private TextView mForgetTV;
    private PasswordEditText mPassET;
    /**
     * Defaults to 0 when the extra is absent. Values outside the listed modes get an empty title
     * and take the getChallenge path.
     */
    private int mFrom;
    /**
     * Set in initView. The same instance feeds generateAuthenticateInfo and verifyEvidenceMessage,
     * so the evidence is checked against the state that built the request. Swapping it between the
     * two calls would make verification fail.
     */
    private CustomSRPClient mCustomSRPClient;
    /**
     * Captured in checkPassword before any challenge is requested, then read in the challenge
     * callbacks to derive the authentication values.
     */
    private String mPassword;
    private TextView mPromptTV;
    private TextView mLoginTV;
    private TextView mContentTV;

    public CheckPassFlowView(Activity rootActivity) {
        super(rootActivity);
    }

    public CheckPassFlowView(Activity mActivity, IContentViewContainer iContentViewContainer) {
        super(mActivity, iContentViewContainer);
    }

    @Override
    protected ICheckPasswrodPresenter createPresenter() {
        return new CheckPasswrodPresenter();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView(){
        setContentView(R.layout.check_pass_activity);
        final Activity activity = getActivity();
        mNextTV = (TextView) activity.findViewById(R.id.tv_next);
        mForgetTV = (TextView) activity.findViewById(R.id.tv_forget_pass);
        mPromptTV = (TextView) activity.findViewById(R.id.tv_prompt);
        mPassET = (PasswordEditText) activity.findViewById(R.id.et_pass);
        mPassET.setTextColor(ResourcesUtils.getColor(R.color.color7));
        mLoginTV = (TextView) activity.findViewById(R.id.tv_login_pass);
        mContentTV = (TextView) activity.findViewById(R.id.tv_content);
        mFrom = activity.getIntent().getIntExtra("from", 0);

        String title = "";
        if (mFrom == 1){
            title = "修改注册手机号";
        } else if (mFrom == 3){
            title = "修改邮箱";
        } else if (mFrom == 5) {
            title = "修改备用手机号";
        } else if (mFrom == 6){
            title = "删除备用手机号";
        } else if (mFrom == 9){
            // For mode 9 the screen is also reworded, mLoginTV is hidden and the field spacing is
            // changed.
            title = "重置密码";
            mContentTV.setText("请输入当前登录密码");
            mLoginTV.setVisibility(View.GONE);
            setPassParams();
        }
        SystemUiUtils.showActionBar(activity, title).setHomeAsUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });

        mNextTV.setOnClickListener(this);
        mForgetTV.setOnClickListener(this);
        mPassET.setTextChangeListener(new LineEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Only used once a challenge response arrives, and that can only follow a click on the
        // next button.
        mCustomSRPClient = SRPUtils.getCustomSRPClient();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_next){
            checkPassword();
        } else if (viewId == R.id.tv_forget_pass){
            forgetPassIntent();
        }
    }

    @Override
    public void getChallenge(BaseResponse<ChallengeResponse> challengeResponse) {
        int code = challengeResponse.getCode();
        if (code == 0){
            ChallengeResponse challenge = challengeResponse.getData();
            final String salt = challenge.getSalt();
            final String group = challenge.getGroup();
            final String publicKey = challenge.getPublicKey();
            // Returns two strings for the LoginRequest, or null on failure. On null, the loading
            // view that checkPassword showed is hidden and a generic failure toast ends the
            // attempt.
            String[] authenticateInfo = SRPUtils.generateAuthenticateInfo(mCustomSRPClient, mPassword, salt, group, publicKey);
            if (null == authenticateInfo) {
                hideLoadingView();
                CustomeDialogUtils.showToast(getActivity(),
                        com.ar.melvono.alfaromeo.account.R.string.common_request_failed);
                return;
            }
            // The challenge parameters are cached only after the authentication values were built
            // successfully.
            TXCacheManager.getInstance().put("srp_salt", challenge.getSalt());
            TXCacheManager.getInstance().put("srp_group", challenge.getGroup());
            TXCacheManager.getInstance().put("srp_server_public_key", challenge.getPublicKey());
            // The loading view stays up until authenticate responds.
            getPresenter().authenticate(new LoginRequest(authenticateInfo[0], authenticateInfo[1]));
        } else {
            hideLoadingView();
            CustomeDialogUtils.showToast(getActivity(), challengeResponse.getMsg());
        }
    }

    @Override
    public void authenticate(BaseResponse<LoginResponse> loginResponse) {
        int code = loginResponse.getCode();
        // Hidden first in every case. For mode 6, onCheckPasswordSucceed shows it again for the
        // delete request.
        hideLoadingView();
        if (code == 0){
            LoginResponse loginInfo = loginResponse.getData();
            String evidenceMessage = loginInfo.getEvidenceMessage();
            // Code 0 alone does not count as success. The server's evidence must also verify
            // against mCustomSRPClient, otherwise a generic failure toast is shown and the flow
            // stops.
            boolean authSuccess = SRPUtils.verifyEvidenceMessage(mCustomSRPClient, evidenceMessage);
            if (!authSuccess) {
                CustomeDialogUtils.showToast(getActivity(),
                        com.ar.melvono.alfaromeo.account.R.string.common_request_failed);
                return;
            }
            onCheckPasswordSucceed();
        } else {
            CustomeDialogUtils.showToast(getActivity(), loginResponse.getMsg());
        }
    }

    @Override
    public void delectSparePhoneResponse(BaseResponse response) {
        int code = response.getCode();
        hideLoadingView();
        if (code == 0){
            CustomeDialogUtils.showToast(getActivity(), "备用手机号删除成功");
            Intent flowIntent =  Router.fromPath("/personal/account");
            ActivityUtils.startActivity(getActivity(), flowIntent);
            getActivity().finish();
        } else {
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }

    @Override
    public void getModifyChallenge(BaseResponse<ChallengeResponse> challengeResponse) {
        int code = challengeResponse.getCode();
        if (code == 0){
            ChallengeResponse challenge = challengeResponse.getData();
            final String salt = challenge.getSalt();
            final String group = challenge.getGroup();
            final String publicKey = challenge.getPublicKey();
            String[] authenticateInfo = SRPUtils.generateAuthenticateInfo(mCustomSRPClient, mPassword, salt, group, publicKey);
            if (null == authenticateInfo) {
                hideLoadingView();
                CustomeDialogUtils.showToast(getActivity(),
                        com.ar.melvono.alfaromeo.account.R.string.common_request_failed);
                return;
            }
            TXCacheManager.getInstance().put("srp_salt", challenge.getSalt());
            TXCacheManager.getInstance().put("srp_group", challenge.getGroup());
            TXCacheManager.getInstance().put("srp_server_public_key", challenge.getPublicKey());
            getPresenter().modifyAuthenticate(new LoginRequest(authenticateInfo[0], authenticateInfo[1]));
        } else {
            hideLoadingView();
            CustomeDialogUtils.showToast(getActivity(), challengeResponse.getMsg());
        }
    }

    @Override
    public void modifyAuthenticate(BaseResponse<LoginResponse> loginResponse) {
        int code = loginResponse.getCode();
        hideLoadingView();
        if (code == 0){
            LoginResponse loginInfo = loginResponse.getData();
            String evidenceMessage = loginInfo.getEvidenceMessage();
            boolean authSuccess = SRPUtils.verifyEvidenceMessage(mCustomSRPClient, evidenceMessage);
            if (!authSuccess) {
                CustomeDialogUtils.showToast(getActivity(),
                        com.ar.melvono.alfaromeo.account.R.string.common_request_failed);
                return;
            }
            onCheckPasswordSucceed();
        } else {
            CustomeDialogUtils.showToast(getActivity(), loginResponse.getMsg());
        }
    }

    private void checkPassword(){
          mPassword = mPassET.getText().toString();
          // An empty field is rejected before any mode rule runs, and the prompt view shows why.
          if (TextUtils.isEmpty(mPassword)){
              mPromptTV.setVisibility(View.VISIBLE);
              mPromptTV.setText("请输入当前登录密码");
              return;
          }
          if (mFrom == 9){
              // Only mode 9 checks the password format here; every other mode sends any non-empty
              // password.
              if (!PatternMatchingUtils.isPasswordCorrect(mPassword)){
                  mPromptTV.setVisibility(View.VISIBLE);
                  mPromptTV.setText("密码格式错误，需为8-16位数字+英文字母组成");
                  return;
              }
              // INVISIBLE hides the prompt but keeps its space, so the layout does not shift.
              mPromptTV.setVisibility(View.INVISIBLE);
              showLoadingView();
              getPresenter().getModifyChallenge();
          } else if (mFrom == 6){
              // Mode 6 asks for confirmation first. Only tv_right starts loading and requests a
              // challenge; tv_left just closes the dialog.
              CustomeDialogUtils.showDialog(getActivity(), "是否确认删除您的备用手机号", "", "取消", "确定", new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      if (view.getId() == R.id.tv_right){
                          CustomeDialogUtils.cancleDialog();
                          showLoadingView();
                          getPresenter().getChallenge();
                      } else if (view.getId() == R.id.tv_left){
                          CustomeDialogUtils.cancleDialog();
                      }
                  }
              });

          } else {
              showLoadingView();
              getPresenter().getChallenge();
          }
    }

    private void onCheckPasswordSucceed() {
        // Mode 1 goes through the identity-number check when the preference "isExistIDNumber" is
        // true, and straight to the new-phone input otherwise.
        if (mFrom == 1){
            if (TXSharedPreferencesUtils.getBoolean("isExistIDNumber")){
                identityNumberIntent();
            } else {
                newPhoneIntent();
            }
        } else if (mFrom == 3){
            settingEmailIntent();
        } else if (mFrom == 5){
            settingSparePhoneIntent();
        } else if (mFrom == 9){
            resetPassIntent();
        } else if (mFrom == 6){
            showLoadingView();
            getPresenter().delectSparePhone();
        }
    }

    private void setPassParams(){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)mPassET.getLayoutParams();
        // setPadding values are raw pixels, so on screen the spacing varies with density.
        mPassET.setPadding(0,30,0,30);
        layoutParams.setMargins(0, 30, 0, 0);
        mPassET.setLayoutParams(layoutParams);
    }

    private void setConfirmBtnEnable() {
        String password = mPassET.getText().toString();
        int length =  mPassET.length();
        boolean passworrdEnable = PatternMatchingUtils.isPasswordCorrect(password);
        boolean enable = (length >= 8) && passworrdEnable;
        if (enable) {
            mNextTV.setBackgroundResource(R.drawable.round_color6_btn);
            mNextTV.setTextColor(ResourcesUtils.getColor(R.color.text_color_primary));
        } else {
            mNextTV.setBackgroundResource(R.drawable.round_btn);
            mNextTV.setTextColor(ResourcesUtils.getColor(R.color.color2));
        }
        mNextTV.setEnabled(enable);
    }

    private void newPhoneIntent(){
        Intent intent = Router.fromPath("/input/new/phone");
        // Each route passes its own mode number as "from" so the next screen continues the same
        // path.
        intent.putExtra("from", 1);
        ActivityUtils.startActivity(getActivity(), intent);
        getActivity().finish();
    }

    private void identityNumberIntent(){
        Intent intent = Router.fromPath("/check/identity/number");
        intent.putExtra("from", 1);
        ActivityUtils.startActivity(getActivity(), intent);
        getActivity().finish();
    }

    private void settingEmailIntent(){
        Intent intent = Router.fromPath("/setting/email");
        intent.putExtra("from", 3);
        ActivityUtils.startActivity(getActivity(), intent);
        getActivity().finish();
    }

    private void settingSparePhoneIntent(){
        Intent intent = Router.fromPath("/input/spare/phone");
        intent.putExtra("from", 5);
        ActivityUtils.startActivity(getActivity(), intent);
        getActivity().finish();
    }

    private void resetPassIntent(){
        Intent intent = Router.fromPath("/reset/pass");
        intent.putExtra("from", 9);
        ActivityUtils.startActivity(getActivity(), intent);
        getActivity().finish();
    }

    private void forgetPassIntent(){
        // The forgot-password link leaves the password check and goes to captcha input with mode
        // 10.
        Intent intent = Router.fromPath("/input/captcha");
        intent.putExtra("from", 10);
        ActivityUtils.startActivity(getActivity(), intent);
        getActivity().finish();
    }

}
