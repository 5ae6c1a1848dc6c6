/*
 * Runs the step that activates the in-car SIM data channel for the car whose DIN is saved under
 * the "BindCarDin" preference. On creation it shows the submitted state and, if a DIN is present,
 * asks the presenter to run initSIM. The presenter answers through initSIM(response), which sets
 * isSucceed and switches the screen to its success or failure layout. The single bottom button
 * reads isSucceed: after success it moves on to the bind step, and after failure it runs initSIM
 * again. The underlined phone text asks the presenter for a hotline number through getCall and
 * opens the dialer with it.
 */
package com.ar.melvono.alfaromeo.binding.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.R;
import com.ar.melvono.alfaromeo.binding.modle.bind.CallNumberResponse;
import com.ar.melvono.alfaromeo.binding.presenter.IInitSIMPresenter;
import com.ar.melvono.alfaromeo.binding.presenter.impl.InitSIMPresenter;
import com.ar.melvono.alfaromeo.binding.service.BindingBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.binding.view.IInitSIMView;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;

public class VehiceEnvironmentInitFlowView
    extends BindingBaseLoadingFlowView<IInitSIMPresenter> implements IInitSIMView {

    private LinearLayout mInitLL;

    private TextView mStatusTV;

    private ImageView mInitStautsIV;

    private TextView mTelephoneTV;

    private LinearLayout mInitErrorLL;

    private LinearLayout mInitSuccessLL;

    private TextView tvHint1;

    private TextView tvHint2;

    private TextView tvNext;

    private ImageView mCarStautsIV;

    private String din;

    private String vin;

    /**
     * Defaults to false and is changed only by the initSIM callback, so until a response arrives a
     * tap on tvNext takes the retry branch.
     */
    private boolean isSucceed;

    public VehiceEnvironmentInitFlowView(Activity context) {
        super(context);
    }

    public VehiceEnvironmentInitFlowView(Activity context, IContentViewContainer contentView) {
        super(context, contentView);
    }

    @Override
    protected IInitSIMPresenter createPresenter() {
        return new InitSIMPresenter();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        // The layout must be set before the findViewById lookups below, because every view field
        // is taken from it.
        setContentView(R.layout.vehice_environment_init_activity);
        final Activity activity = getActivity();
        SystemUiUtils.showActionBar(activity, "车联网环境初始化")
            .setHomeAsUpListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });

        tvHint1 = (TextView) activity.findViewById(R.id.tvHint1);
        tvHint2 = (TextView) activity.findViewById(R.id.tvHint2);
        tvNext = (TextView) activity.findViewById(R.id.tv_next);
        mStatusTV = (TextView) activity.findViewById(R.id.tv_init_status);
        mTelephoneTV = (TextView) activity.findViewById(R.id.tv_phone);
        mInitLL = (LinearLayout) activity.findViewById(R.id.ll_commit);
        mInitSuccessLL = (LinearLayout) activity.findViewById(R.id.ll_commit_success);
        mInitErrorLL = (LinearLayout) activity.findViewById(R.id.ll_commit_error);
        mInitStautsIV = (ImageView) activity.findViewById(R.id.iv_init_status);
        mCarStautsIV = (ImageView) activity.findViewById(R.id.iv_init_car);

        // Underlines the phone text exactly as the layout supplies it, from offset 0 to its full
        // length.
        SpannableString spannableString = new SpannableString(mTelephoneTV.getText());
        spannableString.setSpan(new UnderlineSpan(), 0,
            mTelephoneTV.getText().length(), 0);
        mTelephoneTV.setText(spannableString);

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSucceed) {
                    stepIntent();
                } else {
                    // Without a saved DIN a retry tap does nothing, because there is no car to
                    // initialise.
                    if (!TextUtils.isEmpty(din)) {
                        // showloadView disables tvNext, so further taps are ignored until the
                        // response re-enables the button.
                        showloadView();
                        showLoadingView();
                        getPresenter().initSIM(din);
                    }
                }
            }
        });
        mTelephoneTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Has no state check, but the phone text is visible only in the failure layout,
                // because the submitted and success layouts hide it.
                showLoadingView();
                getPresenter().getCall();
            }
        });

        // Shows the submitted layout with the button disabled, which is what the screen keeps if
        // no DIN is stored.
        showloadView();

        din = TXSharedPreferencesUtils.getValue("BindCarDin");
        vin = TXSharedPreferencesUtils.getValue("BindCarVin");
        if (!TextUtils.isEmpty(din)) {
            showLoadingView();
            getPresenter().initSIM(din);
        }
    }

    @Override
    public void initSIM(BaseResponse response) {
        int errorCode = response.getCode();
        hideLoadingView();
        // A code of 0 means success. Any other code leads to the retry layout plus a toast with
        // the server message.
        if (errorCode == 0) {
            isSucceed = true;
            showSucceedView();
        } else {
            isSucceed = false;
            showFailView();
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }

    @Override
    public void getCall(BaseResponse<CallNumberResponse> response) {
        int errorCode = response.getCode();
        hideLoadingView();
        if (errorCode == 0) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + response.getData().getPhoneNumber());
            intent.setData(data);
            getActivity().startActivity(intent);
        } else {
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }

    /**
     * Success layout: the second hint and the phone link are hidden, and the enabled button reads
     * as "next", which tvNext routes to stepIntent.
     */
    private void showSucceedView() {
        mInitStautsIV.setImageResource(R.drawable.ic_vehice_init_commit_success);
        mStatusTV.setText("初始化成功");
        tvHint1.setText("车载SIM卡数据通道激活成功\n" + "点击下一步，完成车辆关联激活操作");
        tvHint2.setVisibility(View.GONE);
        mTelephoneTV.setVisibility(View.GONE);
        mCarStautsIV.setImageResource(R.drawable.ic_vehice_init_car_success);

        tvNext.setEnabled(true);
        tvNext.setText("下一步");
    }

    /**
     * Failure layout: the phone link is shown, and the button is enabled with the retry label.
     */
    private void showFailView() {
        mInitStautsIV.setImageResource(R.drawable.ic_vehice_init_commit_error);
        mStatusTV.setText("初始化失败");
        tvHint1.setText("车载SIM卡数据通道激活失败，请点击重试");
        tvHint2.setVisibility(View.GONE);
        mTelephoneTV.setVisibility(TextView.VISIBLE);
        mCarStautsIV.setImageResource(R.drawable.ic_vehice_init_car_error);

        tvNext.setEnabled(true);
        tvNext.setText("重试");
    }

    /**
     * Pending layout: the button keeps the "next" label but is disabled, so it cannot be tapped
     * while a request is in flight.
     */
    private void showloadView() {
        mInitStautsIV.setImageResource(R.drawable.ic_vehice_init_commit);
        mStatusTV.setText("已提交");
        tvHint1.setText("信息已提交，车载SIM卡将被激活");
        tvHint2.setVisibility(View.VISIBLE);
        mTelephoneTV.setVisibility(TextView.GONE);
        mCarStautsIV.setImageResource(R.drawable.ic_vehice_init_car);

        tvNext.setEnabled(false);
        tvNext.setText("下一步");
    }

    /**
     * Opens the "/bind/step" route with isBindCar set to false. It then finishes this activity, so
     * Back does not return to this screen.
     */
    private void stepIntent() {
        Intent intent = Router.fromPath("/bind/step");
        intent.putExtra("isBindCar",false);
        ActivityUtils.startActivity(getActivity(), intent);
        getActivity().finish();
    }
}
