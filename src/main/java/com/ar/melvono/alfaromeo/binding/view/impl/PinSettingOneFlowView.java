/*
 * First step of PIN setup: reads a PIN from the code field and requires exactly four characters.
 * It then opens the confirmation screen at "/setting/pin/again", carrying the PIN and the incoming
 * "from" value, and finishes itself. No presenter or network call is involved here; the server
 * request happens on the confirmation screen.
 */
package com.ar.melvono.alfaromeo.binding.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.R;
import com.tencent.cloud.iov.flow.presenter.IPresenter;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.flow.view.impl.BaseFlowView;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;
import com.tencent.cloud.uikit.widget.pincode.PinCodeEditText;

/**
 * PIN码设置界面
 */
public class PinSettingOneFlowView extends BaseFlowView {
    private TextView mNextTV;
    private TextView mErrorTV;
    private PinCodeEditText mPinPCV;
    /**
     * Origin code from the launching intent's "from" extra, 0 when absent; it is passed on
     * untouched so the confirmation screen can choose where to go next.
     */
    private int mFrom;
    private TextView tvHint;

    public PinSettingOneFlowView(Activity activity) {
        super(activity);
    }

    public PinSettingOneFlowView(Activity activity, IContentViewContainer parent) {
        super(activity, parent);
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initView();
    }

    private void initView() {
        setContentView(R.layout.setting_pin_activity);

        final Activity activity = getActivity();
        SystemUiUtils.showActionBar(activity, "设置PIN码")
                .setHomeAsUpListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                });

        mFrom = activity.getIntent().getIntExtra("from", 0);

        mNextTV = activity.findViewById(R.id.tv_next);
        mErrorTV = activity.findViewById(R.id.tv_error);
        mPinPCV = activity.findViewById(R.id.pcv_pin);
        tvHint = activity.findViewById(R.id.tvHint);
        tvHint.setText("设置PIN码");
        mNextTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pin = mPinPCV.getContent();
                // Empty input gets its own prompt; any other length than four, such as "123" or
                // "12345", gets the format error.
                if (TextUtils.isEmpty(pin)) {
                    CustomeDialogUtils.showToast(getContext(), "请输入PIN码");
                } else if (pin.length() != 4) {
                    CustomeDialogUtils.showToast(getContext(), "PIN码格式错误");
                } else {
                    Intent intent = Router.fromPath("/setting/pin/again");
                    intent.putExtra("from", mFrom);
                    intent.putExtra("pin", pin);
                    ActivityUtils.startActivity(getActivity(), intent);
                    // Because this screen is finished, going back from the confirmation screen
                    // skips past it to whatever opened it.
                    getActivity().finish();
                }
            }
        });
    }
}
