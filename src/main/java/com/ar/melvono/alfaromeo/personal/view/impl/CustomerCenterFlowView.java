/*
 * Shows two service phone numbers fetched through the presenter. Tapping one opens a dialog that
 * can hand that number to the phone dialer. initView requests both numbers together: getBcallPhone
 * fills the roadside-assistance number and hides the loading view, and getCustomerPhone fills the
 * consultation hotline. One click listener serves both number fields and both dialog buttons.
 * mType carries the chosen number from showPhoneDialog to callPhone.
 */
package com.ar.melvono.alfaromeo.personal.view.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.modle.bcall.BcallResponse;
import com.ar.melvono.alfaromeo.personal.observer.PersonalCenterBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.personal.presenter.ICustomerPresenter;
import com.ar.melvono.alfaromeo.personal.presenter.impl.CustomerPresenter;
import com.ar.melvono.alfaromeo.personal.view.ICustomerCenterView;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.uikit.utils.SystemUiUtils;

public class CustomerCenterFlowView extends PersonalCenterBaseLoadingFlowView<ICustomerPresenter>
        implements ICustomerCenterView, View.OnClickListener {

    private TextView mCallTV;
    private TextView mEcallTV;
    /**
     * Null until a code-0 response arrives; showPhoneDialog ignores taps on this number while it
     * is null.
     */
    private String mBcallPhone;
    private String mEcallPhone;
    /**
     * Holds the latest dialog only; each showPhoneDialog call replaces it.
     */
    private Dialog mDialog;
    /**
     * Written by showPhoneDialog and read by callPhone, so callPhone dials whichever number's
     * dialog was opened last.
     */
    private int mType;

    /**
     * These two constants pick which number a dialog and a dial use.
     */
    private static final int mBcallPhoneType = 1;
    private static final int mEcallPhoneType = 2;

    @Override
    public void getBcallPhone(BaseResponse<BcallResponse> response) {
        // Loading ends on this response whatever its code. A non-zero code leaves the field and
        // mBcallPhone unchanged.
        hideLoadingView();
        int code = response.getCode();
        if (code == 0){
            BcallResponse bcallResponse = response.getData();
            mBcallPhone = bcallResponse.getPhoneNumber();
            mCallTV.setText(mBcallPhone);
        }
    }

    @Override
    public void getCustomerPhone(BaseResponse<BcallResponse> response) {
        int code = response.getCode();
        // A non-zero code leaves mEcallPhone null, and tapping its field then opens nothing.
        if (code == 0){
            BcallResponse bcallResponse = response.getData();
            mEcallPhone = bcallResponse.getPhoneNumber();
            mEcallTV.setText(mEcallPhone);
        }
    }

    public CustomerCenterFlowView(Activity rootActivity) {
        super(rootActivity);
    }

    public CustomerCenterFlowView(Activity mActivity, IContentViewContainer iContentViewContainer) {
        super(mActivity, iContentViewContainer);
    }

    @Override
    protected ICustomerPresenter createPresenter() {
        return new CustomerPresenter();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView(){
        setContentView(R.layout.customer_center_activity);
        final Activity activity = getActivity();
        mCallTV = (TextView) activity.findViewById(R.id.tv_bcall);
        mEcallTV = (TextView) activity.findViewById(R.id.tv_ecall);
        SystemUiUtils.showActionBar(activity, "客服中心").setHomeAsUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });

        mCallTV.setOnClickListener(this);
        mEcallTV.setOnClickListener(this);
        getBcallPhone();
    }


    private void showPhoneDialog(int type){
        // Chooses the number for the type, e.g. type 2 checks mEcallPhone. A null number means it
        // has not loaded, so no dialog is shown.
        if ((type == mBcallPhoneType ? mBcallPhone : mEcallPhone) == null) {
            return;
        }
        mType = type;
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity
                .LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; only its ll_layout child becomes the dialog content.
        View mView = inflater.inflate(R.layout.phone_dialog_layout, null);

        LinearLayout linearLayout = (LinearLayout) mView.findViewById(R.id.ll_layout);
        TextView mPhoneTV = (TextView) mView.findViewById(R.id.tv_phone);
        TextView mTitleTV = (TextView) mView.findViewById(R.id.tv_title);
        TextView mLeftTV = (TextView) mView.findViewById(R.id.tv_left);
        TextView mRightTV = (TextView) mView.findViewById(R.id.tv_right);
        // The dialog buttons report back to this class's onClick, which tells them apart by view
        // id.
        mLeftTV.setOnClickListener(this);
        mRightTV.setOnClickListener(this);
        if (type == mBcallPhoneType){
            mTitleTV.setText("道路救援");
            mPhoneTV.setText(mBcallPhone);
        } else {
            mTitleTV.setText("咨询热线");
            mPhoneTV.setText(mEcallPhone);
        }
        mDialog = new Dialog(getActivity(), com.tencent.cloud.uikit.R.style.DialogStyle);
        mDialog.setCancelable(true);
        // FILL_PARENT makes the content fill the dialog window.
        mDialog.setContentView(linearLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        mDialog.show();
    }

    public void callPhone() {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // With mType 2 this builds "tel:" followed by mEcallPhone; any other value uses
        // mBcallPhone.
        intent.setData(mType == mBcallPhoneType ? Uri.parse("tel:" + mBcallPhone) : Uri.parse("tel:" + mEcallPhone));
        getActivity().startActivity(intent);
    }

    private void getBcallPhone(){
        showLoadingView();
        // Both requests go out together, but only the bcall response hides the loading view.
        getPresenter().getBcallPhone();
        getPresenter().getCustomerPhone();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_bcall){
            showPhoneDialog(mBcallPhoneType);
        } else if (viewId == R.id.tv_ecall){
            showPhoneDialog(mEcallPhoneType);
        } else if (viewId == R.id.tv_left){
            // tv_left only closes the dialog, while tv_right closes it and then dials.
            mDialog.dismiss();
        } else if (viewId == R.id.tv_right){
            mDialog.dismiss();
            callPhone();
        }
    }

}
