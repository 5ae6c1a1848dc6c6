/*
 * Collects the details for an electronic invoice, fills them from the user's saved bill info, and
 * submits them in one of two modes picked by the integer "from" intent extra. onCreate binds the
 * views, then initData reads the intent and asks the presenter for bill info. The getBillInfo
 * callback stores the BillResponse, and handleGetBillInfoResponse fills the form by title type; a
 * company title also triggers an enterprise-name request. The commit button runs
 * sendSavaBillRequest, which validates the input and then calls saveBillInfo when "from" is 19 or
 * makeBilling when it is 17. mBillResponse is shared state that gates submission and supplies the
 * title type to both the request and the result bundle.
 */
package com.ar.melvono.alfaromeo.personal.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.modle.account.PersonalInfoResponse;
import com.ar.melvono.alfaromeo.personal.modle.flow.BillRequest;
import com.ar.melvono.alfaromeo.personal.modle.flow.BillResponse;
import com.ar.melvono.alfaromeo.personal.modle.flow.EnterpriseResponse;
import com.ar.melvono.alfaromeo.personal.modle.flow.FlowResponse;
import com.ar.melvono.alfaromeo.personal.observer.PersonalCenterBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.personal.presenter.IFlowPresenter;
import com.ar.melvono.alfaromeo.personal.presenter.impl.FlowPresenter;
import com.ar.melvono.alfaromeo.personal.utils.PersonalInfoUtils;
import com.ar.melvono.alfaromeo.personal.view.IInputInvoiceView;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.util.PatternMatchingUtils;
import com.tencent.cloud.iov.util.ResourcesUtils;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;
import com.tencent.cloud.uikit.widget.edittext.LineEditText;

public class InputInvoiceFlowView extends PersonalCenterBaseLoadingFlowView<IFlowPresenter> implements IInputInvoiceView {
    private TextView         mBillTypeTV;
    private TextView         mBillHeadTV;
    private TextView         mContentTV;
    private TextView         mPriceTV;
    private LineEditText     mNumET;
    private LineEditText     mEmailET;
    private TextView         mCommitTV;
    private LinearLayout     mNumLL;
    /**
     * Mode taken from the "from" extra. With 19 the price comes from a flow bean and commit saves
     * bill info; with 17 the price and order number come from extras and commit issues a bill.
     */
    private int              mFrom;
    private String           mOrderNum;
    private FlowResponse.BodyBean mFlowBean;
    /**
     * Null until a getBillInfo callback with code 0, so sendSavaBillRequest ignores commit taps
     * before then.
     */
    private BillResponse     mBillResponse;
    private String           mDin;

    @Override
    protected IFlowPresenter createPresenter() {
        return new FlowPresenter();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        setContentView(R.layout.input_invoice_activity);
        final Activity activity = getActivity();
        mBillTypeTV = (TextView) activity.findViewById(R.id.tv_bill_type);
        mBillHeadTV = (TextView) activity.findViewById(R.id.tv_bill_head);
        mContentTV = (TextView) activity.findViewById(R.id.tv_content);
        mPriceTV = (TextView) activity.findViewById(R.id.tv_price);
        mNumET = (LineEditText) activity.findViewById(R.id.et_num);
        mEmailET = (LineEditText) activity.findViewById(R.id.et_email);
        mCommitTV = (TextView) activity.findViewById(R.id.tv_commit);
        mNumLL = (LinearLayout) activity.findViewById(R.id.ll_num);

        mNumET.setTextColor(ResourcesUtils.getColor(R.color.color7));
        mEmailET.setTextColor(ResourcesUtils.getColor(R.color.color7));

        // The back arrow finishes the screen without setting a result, so the caller sees no 1001
        // result.
        SystemUiUtils.showActionBar(activity, "开具电子发票").setHomeAsUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        mCommitTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSavaBillRequest();
            }
        });

        // Runs after every view is bound because it writes into mPriceTV and uses the presenter.
        initData();
    }

    private void initData() {
        Intent intent = getActivity().getIntent();
        mFrom = intent.getIntExtra("from", 0);
        // For mode 19 the "flow_bean" extra must be present, because its market price is read at
        // once.
        if (mFrom == 19) {
            mFlowBean = (FlowResponse.BodyBean) intent.getSerializableExtra("flow_bean");
            mPriceTV.setText("" + mFlowBean.getMarketPrice());
        } else if (mFrom == 17) {
            String priceTotal = intent.getStringExtra("priceTotal");
            mPriceTV.setText(priceTotal);
            mOrderNum = intent.getStringExtra("orderNo");
        }
        mDin = intent.getStringExtra("din");
        // This loading view is hidden by getBillInfo on an error, by handleGetBillInfoResponse for
        // a personal title, or by getEnterpriseInfo for a company title.
        showLoadingView();
        getPresenter().getBillInfo(TXSharedPreferencesUtils.getValue("user_identifier"), mDin);
    }

    @Override
    public void getBillInfo(BaseResponse<BillResponse> response ) {
        // Code 0 means success. The loading view is left up here because handleGetBillInfoResponse
        // decides whether another request follows.
        if (response.getCode() == 0) {
            mBillResponse = response.getData();
            handleGetBillInfoResponse();
        } else {
            hideLoadingView();
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }

    @Override
    public void saveBillInfo(BaseResponse  response) {
        hideLoadingView();
        if (response.getCode() == 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("invoiceTitle", mBillHeadTV.getText().toString());
            bundle.putString("computerNum", mNumET.getText().toString());
            bundle.putString("email", mEmailET.getText().toString());
            // The title type goes back as a char: 0 becomes '0', and any other value becomes '1'.
            if (mBillResponse.getInvoiceTitleType() == 0) {
                bundle.putChar("invoiceTitleType", '0');
            } else {
                bundle.putChar("invoiceTitleType", '1');
            }
            intent.putExtras(bundle);
            // The caller receives result code 1001 with the title, tax number and email exactly as
            // they appear in the form.
            getActivity().setResult(1001, intent);
            getActivity().finish();
        } else {
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }

    @Override
    public void getEnterpriseInfo(BaseResponse<EnterpriseResponse> response) {
        // Ends the loading view that was started in initData for a company title.
        hideLoadingView();
        if (response.getCode() == 0) {
            EnterpriseResponse body = response.getData();
            mBillHeadTV.setText(body.getEnterpriseName());
        } else {
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }

    @Override
    public void makeBilling(BaseResponse response) {
        hideLoadingView();
        // Mode 17 finishes on success without setting a result, unlike saveBillInfo.
        if (response.getCode() == 0) {
            getActivity().finish();
        } else {
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }

    private void handleGetBillInfoResponse() {
        // Type 0 is shown as personal: the tax-number row is hidden and the title is the user's
        // name from PersonalInfoUtils. Every other type is shown as company, the stored tax number
        // is prefilled, and the loading view waits for getEnterpriseInfo.
        if (mBillResponse.getInvoiceTitleType() == 0) {
            hideLoadingView();
            mNumLL.setVisibility(View.GONE);
            mBillTypeTV.setText("个人");
            PersonalInfoResponse personalInfo = PersonalInfoUtils.getInstance().getPersonalInfo();
            mBillHeadTV.setText(personalInfo.getName());
        } else {
            mNumLL.setVisibility(View.VISIBLE);
            mBillTypeTV.setText("公司");
            mNumET.setText(mBillResponse.getComputerNum());
            getPresenter().getEnterpriseInfo();
        }
        // The saved email is prefilled for both title types.
        mEmailET.setText(mBillResponse.getEmail());
    }

    private void sendSavaBillRequest() {
        if (mBillResponse == null) {
            return;
        }
        String computerNum = mNumET.getText().toString();
        String email = mEmailET.getText().toString();
        int invoiceTitleType = mBillResponse.getInvoiceTitleType();
        // Only type 1 checks the tax number. Every other type, including 0, checks the email
        // alone, and each failed check shows a toast and returns before anything is sent.
        if (invoiceTitleType == 1) {
            if (TextUtils.isEmpty(computerNum) || TextUtils.isEmpty(email)) {
                CustomeDialogUtils.showToast(getActivity(), "请补全必填信息后提交");
                return;
            }
            if (!PatternMatchingUtils.isEmailCorrect(email)) {
                CustomeDialogUtils.showToast(getActivity(), "请输入正确的邮箱");
                return;
            }
            // Only the trimmed length is checked, and it must be exactly 18 or 20. For example, 19
            // characters are rejected.
            if (computerNum.trim().length() != 18 && computerNum.trim().length() != 20) {
                CustomeDialogUtils.showToast(getActivity(), "请输入18-20位数字加字母税号");
                return;
            }
        } else {
            if (TextUtils.isEmpty(email)) {
                CustomeDialogUtils.showToast(getActivity(), "请补全必填信息后提交");
                return;
            }
            if (!PatternMatchingUtils.isEmailCorrect(email)) {
                CustomeDialogUtils.showToast(getActivity(), "请输入正确的邮箱");
                return;
            }
        }
        BillRequest request = new BillRequest();
        // The type is sent as its decimal string, so 1 is sent as "1".
        request.setInvoiceTitleType(invoiceTitleType + "");
        if (invoiceTitleType == 1) {
            request.setComputerNum(computerNum);
        }
        request.setEmail(email);
        // Mode 17 also sends the order number, the title as displayed, and invoice type '0'.
        if (mFrom == 17) {
            request.setOrderNo(mOrderNum);
            request.setInvoiceTitle(mBillHeadTV.getText().toString());
            request.setInvoiceType('0');
        }
        showLoadingView();
        // Only modes 19 and 17 send a request, each with the stored user identifier.
        if (mFrom == 19) {
            getPresenter().saveBillInfo(TXSharedPreferencesUtils.getValue("user_identifier"), request);
        } else if (mFrom == 17) {
            getPresenter().makeBilling(TXSharedPreferencesUtils.getValue("user_identifier"), request);
        }
    }

    public InputInvoiceFlowView(Activity activity) {
        super(activity);
    }

    public InputInvoiceFlowView(Activity activity, IContentViewContainer container) {
        super(activity, container);
    }
}
