/*
 * Collects an identity number, lets the user continue only once it matches the identity pattern,
 * and sends it to the server to be checked. The "from" extra of the launching intent sets both the
 * title and the presenter call. For from=1, checkIDCard runs, and on success the flow goes to the
 * new-phone input. For from=12, pinCheckIDCard runs, and on success the flow goes to the captcha
 * input with 12 passed along. Both callbacks hide the loading view, then either move on through
 * onCheckSucceed or show the server message.
 */
package com.ar.melvono.alfaromeo.personal.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.modle.account.CheckIDCardRequest;
import com.ar.melvono.alfaromeo.personal.observer.PersonalCenterBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.personal.presenter.ICheckIDCardPresenter;
import com.ar.melvono.alfaromeo.personal.presenter.impl.CheckIDCardPresenter;
import com.ar.melvono.alfaromeo.personal.view.ICheckIDCardView;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.iov.util.PatternMatchingUtils;
import com.tencent.cloud.iov.util.ResourcesUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;
import com.tencent.cloud.uikit.widget.edittext.LineEditText;

public class CheckIndentityFlowView extends PersonalCenterBaseLoadingFlowView<ICheckIDCardPresenter>
        implements ICheckIDCardView, View.OnClickListener {

    /**
     * Its style and enabled state are set only by setConfirmBtnEnable.
     */
    private TextView mNextTV;
    private LineEditText mIdentityET;
    /**
     * Read once in initView and used again by check and onCheckSucceed to pick the request and the
     * next screen.
     */
    private int mFrom;

    public CheckIndentityFlowView(Activity rootActivity) {
        super(rootActivity);
    }

    public CheckIndentityFlowView(Activity mActivity, IContentViewContainer iContentViewContainer) {
        super(mActivity, iContentViewContainer);
    }

    @Override
    protected ICheckIDCardPresenter createPresenter() {
        return new CheckIDCardPresenter();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView(){
        // Views are looked up on the activity, so these lookups only work after setContentView has
        // installed the layout.
        setContentView(R.layout.check_identity_activity);
        final Activity activity = getActivity();
        mNextTV = (TextView) activity.findViewById(R.id.tv_next);
        mIdentityET = (LineEditText) activity.findViewById(R.id.et_identity_number);
        mIdentityET.setTextColor(ResourcesUtils.getColor(R.color.color7));
        String title = "";
        // Defaults to 0 when the extra is absent. That leaves an empty title, and check makes
        // neither presenter call.
        mFrom = activity.getIntent().getIntExtra("from", 0);
        if (mFrom == 1){
            title = "修改注册手机号";
        } else if (mFrom == 12){
            title =  "忘记PIN码";
        }
        SystemUiUtils.showActionBar(activity, title).setHomeAsUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });

        mNextTV.setOnClickListener(this);
        // Runs on every edit, so the button follows the current text; deleting one digit from a
        // valid number disables it again.
        mIdentityET.setTextChangeListener(new LineEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setConfirmBtnEnable();
            }
        });
    }

    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_next){
            check();
        }
    }

    @Override
    public void checkIDCard(BaseResponse checkIDCardResponse) {
        int code = checkIDCardResponse.getCode();
        hideLoadingView();
        if (code == 0){
            onCheckSucceed();
        } else {
            CustomeDialogUtils.showToast(getActivity(), checkIDCardResponse.getMsg());
        }
    }

    @Override
    public void pinCheckIDCard(BaseResponse checkIDCardResponse) {
        int code = checkIDCardResponse.getCode();
        hideLoadingView();
        if (code == 0){
            onCheckSucceed();
        } else {
            CustomeDialogUtils.showToast(getActivity(), checkIDCardResponse.getMsg());
        }
    }

    private void check(){
        // Sent exactly as typed; the pattern rule only gates the button in setConfirmBtnEnable.
        String identityNumber = mIdentityET.getText().toString();
        // Shown before the request and hidden in whichever response callback arrives.
        showLoadingView();
        if (mFrom == 1){
            getPresenter().checkIDCard(new CheckIDCardRequest(identityNumber));
        } else if (mFrom == 12){
            getPresenter().pinCheckIDCard(new CheckIDCardRequest(identityNumber));
        }
    }

    private void onCheckSucceed() {
        if (mFrom == 1){
            newPhoneIntent();
        } else if (mFrom == 12){
            captchaIntent();
        }
    }

    private void setConfirmBtnEnable() {
        // One flag drives both the styling and setEnabled, so the button's look always matches
        // whether it can be pressed.
        boolean enable = PatternMatchingUtils.isIdentityNumber(mIdentityET.getText().toString());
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
        // Unlike captchaIntent, this adds no "from" extra.
        Intent intent = Router.fromPath("/input/new/phone");
        ActivityUtils.startActivity(getActivity(), intent);
        // Finishing after the launch removes this check screen from the back stack.
        getActivity().finish();
    }

    private void captchaIntent(){
        Intent intent =  Router.fromPath("/input/captcha");
        // Passes 12 on, so the captcha screen stays in the forgotten-PIN path.
        intent.putExtra("from", mFrom);
        ActivityUtils.startActivity(getActivity(), intent);
        getActivity().finish();
    }

}
