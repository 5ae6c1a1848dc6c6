/*
 * Shows a three-step car-binding progress screen and routes each step card to the screen that
 * continues that step. On every start, handleInfo picks the current step from the intent's
 * isBindCar flag. Failing that, it asks the presenter for the server progress of the VIN stored
 * under "BindCarVin", and the answer arrives in getBindCarProgress. The progress field (0, 1 or 2)
 * drives which card is highlighted by the matching showProgress method, and which cards respond in
 * onClick.
 */
package com.ar.melvono.alfaromeo.binding.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.R;
import com.ar.melvono.alfaromeo.binding.modle.bind.BindCarProgressRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.BindCarProgressResponse;
import com.ar.melvono.alfaromeo.binding.presenter.IBindCarProgressPresenter;
import com.ar.melvono.alfaromeo.binding.presenter.impl.BindCarProgressPresenter;
import com.ar.melvono.alfaromeo.binding.service.BindingBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.binding.view.IBindCarProgressView;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;

public class BindCarStepFlowView extends BindingBaseLoadingFlowView<IBindCarProgressPresenter> implements IBindCarProgressView,View.OnClickListener{
    private LinearLayout mOneLL;
    private LinearLayout mTwoLL;
    private LinearLayout mThreeLL;
    private ImageView mOneIV;
    private ImageView mTwoIV;
    private ImageView mThreeIV;
    private TextView tvOneHint1;
    private TextView tvOneHint2;
    private TextView tvTwoHint1;
    private TextView tvTwoHint2;
    private TextView tvThreeHint1;
    private TextView tvThreeHint2;
    private ImageView ivOneHint;
    private ImageView ivTwoHint;
    private ImageView ivThreeHint;
    /**
     * Read from preferences only on handleInfo's path where isBindCar is false. While it is empty
     * or null, step one stays tappable whatever the progress.
     */
    private String vin;
    /**
     * Current step index: 0, 1 or 2, written by handleInfo or getBindCarProgress and read by
     * onClick.
     */
    private int progress;
    /**
     * The intent handleInfo reads. It is null until onNewIntent runs or the first handleInfo falls
     * back to the activity's launching intent.
     */
    private Intent intent;


    public BindCarStepFlowView(Activity activity) {
        super(activity);
    }

    public BindCarStepFlowView(Activity activity, IContentViewContainer root) {
        super(activity, root);
    }

    @Override
    protected IBindCarProgressPresenter createPresenter() {
        return new BindCarProgressPresenter();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    /**
     * Recomputes the step on each start, so returning from a routed screen shows fresh progress.
     */
    @Override
    public void onStart() {
        super.onStart();
        handleInfo();
    }

    /**
     * Keeps the newer intent so that the next handleInfo reads its isBindCar flag instead of the
     * launching intent's.
     */
    public void onNewIntent(Intent intent) {
        this.intent = intent;
    }

    private void initView() {
        setContentView(R.layout.bind_step_activity);
        final Activity activity = getActivity();
        SystemUiUtils.showActionBar(activity, "绑定车辆")
                .setHomeAsUpListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                });
        mOneLL = (LinearLayout) activity.findViewById(R.id.ll_bind_step_one);
        mTwoLL = (LinearLayout) activity.findViewById(R.id.ll_bind_step_two);
        mThreeLL = (LinearLayout) activity.findViewById(R.id.ll_bind_step_three);
        mOneIV = (ImageView) activity.findViewById(R.id.iv_one);
        mTwoIV = (ImageView) activity.findViewById(R.id.iv_two);
        mThreeIV = (ImageView) activity.findViewById(R.id.iv_three);
        tvOneHint1 = (TextView) activity.findViewById(R.id.tvOneHint1);
        tvOneHint2 = (TextView) activity.findViewById(R.id.tvOneHint2);
        tvTwoHint1 = (TextView) activity.findViewById(R.id.tvTwoHint1);
        tvTwoHint2 = (TextView) activity.findViewById(R.id.tvTwoHint2);
        tvThreeHint1 = (TextView) activity.findViewById(R.id.tvThreeHint1);
        tvThreeHint2 = (TextView) activity.findViewById(R.id.tvThreeHint2);
        ivOneHint = (ImageView) activity.findViewById(R.id.ivOneHint);
        ivTwoHint = (ImageView) activity.findViewById(R.id.ivTwoHint);
        ivThreeHint = (ImageView) activity.findViewById(R.id.ivThreeHint);

        // All three cards share this view as their click listener, and onClick tells them apart by
        // id.
        mOneLL.setOnClickListener(this);
        mTwoLL.setOnClickListener(this);
        mThreeLL.setOnClickListener(this);
    }

    private void handleInfo() {
        if (intent == null) {
            intent = getActivity().getIntent();
        }
        // isBindCar true forces step one without reading the stored VIN or calling the server.
        if (intent.getBooleanExtra("isBindCar", false)) {
            progress = 0;
            showProgressOneView();
        } else {
            vin = TXSharedPreferencesUtils.getValue("BindCarVin");
            if (!TextUtils.isEmpty(vin)) {
                // The loading view stays shown until getBindCarProgress hides it.
                showLoadingView();
                getPresenter().getBindCarProgress(new BindCarProgressRequest(vin));
            } else {
                progress = 0;
                showProgressOneView();
            }
        }

    }

    /**
     * Taps act only on the current or earlier steps. At progress 1, tapping step two opens the
     * auth-choice screen, step three is ignored, and step one responds only if vin is empty. At
     * progress 2, steps two and three both respond.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_bind_step_one) {
            if (TextUtils.isEmpty(vin) || (progress == 0)) {
                authIntent();
            }
        } else if (id == R.id.ll_bind_step_two) {
            if ((progress == 1) || (progress == 2)) {
                authChoiceIntent();
            }
        } else if (id == R.id.ll_bind_step_three) {
            if (progress == 2) {
                vehicleActiveIntent();
            }
        }
    }

    /**
     * A code of 0 counts as success. The flags are checked in order: unsubmitted car info gives
     * step 0, an auth-info value of 0 gives step 1, and a car not yet activated gives step 2.
     */
    @Override
    public void getBindCarProgress(BaseResponse<BindCarProgressResponse> response) {
        if (response.getCode() == 0) {
            if (!response.getData().isSubmitCarInfo()) {
                //车辆信息未提交
                progress = 0;
                showProgressOneView();
            } else if (response.getData().getSubmitAuthInfo() == 0) {
                //提交了车辆信息，但是没有车辆认证信息
                progress = 1;
                showProgressTwoView();
            } else if (!response.getData().isActivateCar()) {
                //提交了认证信息，但是没有激活信息
                progress = 2;
                showProgressThreeView();
            }
            // When car info and auth info are submitted and the car is activated, no branch runs.
            // Progress and the cards then keep their previous state, and only the loading view is
            // hidden.
            hideLoadingView();
        } else {
            // Any non-zero code falls back to step one, so the user can restart from the first
            // screen.
            progress = 0;
            showProgressOneView();
            hideLoadingView();
        }

    }

    /**
     * Each show method sets the background, icon, text colours and arrow of all three cards, so no
     * styling carries over from the previous step. The active card gets round_color6_btn, white
     * text and the selected arrow.
     */
    private void showProgressOneView() {
        mOneLL.setBackgroundResource(R.drawable.round_color6_btn);
        mTwoLL.setBackgroundResource(R.drawable.round_color4_btn);
        mThreeLL.setBackgroundResource(R.drawable.round_color4_btn);
        mOneIV.setImageResource(R.drawable.ic_bind_step_one);
        mTwoIV.setImageResource(R.drawable.ic_bind_step_two_normal);
        mThreeIV.setImageResource(R.drawable.ic_bind_step_three_normal);
        tvOneHint1.setTextColor(getActivity().getResources().getColor(R.color.white_color));
        tvOneHint2.setTextColor(getActivity().getResources().getColor(R.color.white_color));
        tvTwoHint1.setTextColor(getActivity().getResources().getColor(R.color.color7));
        tvTwoHint2.setTextColor(getActivity().getResources().getColor(R.color.color3));
        tvThreeHint1.setTextColor(getActivity().getResources().getColor(R.color.color7));
        tvThreeHint2.setTextColor(getActivity().getResources().getColor(R.color.color3));
        ivOneHint.setImageResource(R.drawable.ic_bind_step_into_select);
        ivTwoHint.setImageResource(R.drawable.ic_bind_step_into_normal);
        ivThreeHint.setImageResource(R.drawable.ic_bind_step_into_normal);
    }

    /**
     * Step one shows the complete icon while step two is highlighted.
     */
    private void showProgressTwoView() {
        mOneLL.setBackgroundResource(R.drawable.round_color4_btn);
        mTwoLL.setBackgroundResource(R.drawable.round_color6_btn);
        mThreeLL.setBackgroundResource(R.drawable.round_color4_btn);
        mOneIV.setImageResource(R.drawable.ic_bind_step_complete);
        mTwoIV.setImageResource(R.drawable.ic_bind_step_two_select);
        mThreeIV.setImageResource(R.drawable.ic_bind_step_three_normal);
        tvOneHint1.setTextColor(getActivity().getResources().getColor(R.color.color7));
        tvOneHint2.setTextColor(getActivity().getResources().getColor(R.color.color3));
        tvTwoHint1.setTextColor(getActivity().getResources().getColor(R.color.white_color));
        tvTwoHint2.setTextColor(getActivity().getResources().getColor(R.color.white_color));
        tvThreeHint1.setTextColor(getActivity().getResources().getColor(R.color.color7));
        tvThreeHint2.setTextColor(getActivity().getResources().getColor(R.color.color3));
        ivOneHint.setImageResource(R.drawable.ic_bind_step_into_normal);
        ivTwoHint.setImageResource(R.drawable.ic_bind_step_into_select);
        ivThreeHint.setImageResource(R.drawable.ic_bind_step_into_normal);
    }

    /**
     * Steps one and two both show the complete icon while step three is highlighted.
     */
    private void showProgressThreeView() {
        mOneLL.setBackgroundResource(R.drawable.round_color4_btn);
        mTwoLL.setBackgroundResource(R.drawable.round_color4_btn);
        mThreeLL.setBackgroundResource(R.drawable.round_color6_btn);
        mOneIV.setImageResource(R.drawable.ic_bind_step_complete);
        mTwoIV.setImageResource(R.drawable.ic_bind_step_complete);
        mThreeIV.setImageResource(R.drawable.ic_bind_step_three_select);
        tvOneHint1.setTextColor(getActivity().getResources().getColor(R.color.color7));
        tvOneHint2.setTextColor(getActivity().getResources().getColor(R.color.color3));
        tvTwoHint1.setTextColor(getActivity().getResources().getColor(R.color.color7));
        tvTwoHint2.setTextColor(getActivity().getResources().getColor(R.color.color3));
        tvThreeHint1.setTextColor(getActivity().getResources().getColor(R.color.white_color));
        tvThreeHint2.setTextColor(getActivity().getResources().getColor(R.color.white_color));
        ivOneHint.setImageResource(R.drawable.ic_bind_step_into_normal);
        ivTwoHint.setImageResource(R.drawable.ic_bind_step_into_normal);
        ivThreeHint.setImageResource(R.drawable.ic_bind_step_into_select);
    }

    /**
     * Each route method builds its intent from a Router path; step one opens "/bind/auth".
     */
    private void authIntent() {
        Intent intent = Router.fromPath("/bind/auth");
        ActivityUtils.startActivity(getActivity(), intent);
    }

    /**
     * Reached from step two at progress 1 or 2.
     */
    private void authChoiceIntent() {
        Intent intent = Router.fromPath("/bind/auth/choice");
        ActivityUtils.startActivity(getActivity(), intent);
    }

    /**
     * Reached from step three, only at progress 2.
     */
    private void vehicleActiveIntent() {
        Intent intent = Router.fromPath("/vehicle/active");
        ActivityUtils.startActivity(getActivity(), intent);
    }

    private void testIntent() {
        Intent intent = Router.fromPath("/vehicle/active");
        ActivityUtils.startActivity(getActivity(), intent);
    }
}
