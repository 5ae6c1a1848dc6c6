/*
 * First step of a two-screen PIN setup. It reads the PIN typed here and checks that it is exactly
 * four characters. It then hands the PIN and the incoming "from" value to the "/setting/pin/two"
 * route and closes itself. The "from" extra picks the toolbar title: 11 for changing the PIN, 12
 * for a forgotten PIN. No presenter is used, so this screen sends nothing to a server.
 */
package com.ar.melvono.alfaromeo.personal.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.observer.PersonalCenterBaseLoadingFlowView;
import com.tencent.cloud.iov.flow.presenter.IPresenter;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.uikit.ui.widget.IovToolbar;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;
import com.tencent.cloud.uikit.widget.pincode.PinCodeEditText;

public class AccountSettingPinOneFlowView extends PersonalCenterBaseLoadingFlowView
        implements View.OnClickListener {
    private TextView mNextTV;
    private PinCodeEditText mPinPCV;
    private TextView mContentTV;
    private int mFrom;

    public AccountSettingPinOneFlowView(Activity activity) {
        super(activity);
    }

    public AccountSettingPinOneFlowView(Activity activity, IContentViewContainer container) {
        super(activity, container);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        setContentView(R.layout.account_setting_pin_activity);
        final Activity activity = getActivity();
        mNextTV = activity.findViewById(R.id.tv_next);
        mPinPCV = activity.findViewById(R.id.pcv_pin);
        mContentTV = activity.findViewById(R.id.tv_content);
        mContentTV.setText("设置新PIN码");
        // Any "from" other than 11 or 12, including the default 0 when the extra is absent, leaves
        // the toolbar title empty.
        mFrom = getActivity().getIntent().getIntExtra("from", 0);
        String title = "";
        if (mFrom == 11) {
            title = "修改PIN码";
        } else if (mFrom == 12) {
            title = "忘记PIN码";
        }
        IovToolbar toolbar = SystemUiUtils.showActionBar(activity, title);
        toolbar.setHomeAsUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        mNextTV.setOnClickListener(this);

    }

    @Override
    protected IPresenter createPresenter() {
        // There is no presenter: this screen only validates input locally and forwards it.
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {
            submit();
        }
    }

    private void submit() {
        String pin = mPinPCV.getContent();
        if (TextUtils.isEmpty(pin)) {
            CustomeDialogUtils.showToast(getContext(), "请输入PIN码");
            return;
        }
        // Length is counted in chars, so "12345" is rejected here while "1234" passes on to the
        // next screen.
        if (pin.length() != 4) {
            CustomeDialogUtils.showToast(getContext(), "PIN码格式错误");
            return;
        }
        settingPinIntent(pin);
    }

    /**
     * mFrom is passed on so the confirmation screen shows the same title and picks change or
     * reset. Finishing this screen means pressing back on the second screen does not return here.
     */
    private void settingPinIntent(String pin) {
        Intent intent = Router.fromPath("/setting/pin/two");
        intent.putExtra("from", mFrom);
        intent.putExtra("pin", pin);
        ActivityUtils.startActivity(getActivity(), intent);
        getActivity().finish();
    }
}
