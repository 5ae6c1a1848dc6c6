/*
 * Shows the outcome of a payment and the details of the paid order. initData reads the order
 * number and a payStatus flag from the launching intent, applies the success or failure look, and
 * asks the presenter for the order. getOrderInfo receives the reply, and handleOrderResponse fills
 * in the time, price and package text. The flag also steers navigation. On success the back arrow
 * opens the flow main page and the right button opens the invoice page. On failure the back arrow
 * and the right button, relabelled "立即支付", close this page. The back-to-order button opens the
 * flow main page in either case.
 */
package com.ar.melvono.alfaromeo.personal.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.modle.flow.OrderRequest;
import com.ar.melvono.alfaromeo.personal.modle.flow.OrderResponse;
import com.ar.melvono.alfaromeo.personal.observer.PersonalCenterBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.personal.presenter.IFlowPresenter;
import com.ar.melvono.alfaromeo.personal.presenter.impl.FlowPresenter;
import com.ar.melvono.alfaromeo.personal.view.IPayResultView;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;

public class PayResultFlowView extends PersonalCenterBaseLoadingFlowView<IFlowPresenter> implements IPayResultView,View.OnClickListener {

    private TextView mTimeTV;
    private TextView mPriceTV;
    private TextView mTitleTV;
    private TextView mBillTV;
    private TextView mStatusTV;
    private TextView mOrderTV;

    private ImageView mStatusIV;
    private LinearLayout mInvoiceLL;

    private OrderResponse mOrderResponse;

    /**
     * Copied from the intent's payStatus extra with a default of false, so a missing extra is
     * treated as a failed payment.
     */
    private boolean isPayStatus;

    public PayResultFlowView(Activity activity) {
        super(activity);
    }

    public PayResultFlowView(Activity activity, IContentViewContainer contentViewContainer) {
        super(activity, contentViewContainer);
    }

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
        setContentView(R.layout.pay_result_activity);
        final Activity activity = getActivity();

        mStatusIV = activity.findViewById(R.id.iv_pay_status);
        mStatusTV = activity.findViewById(R.id.tv_pay_status);
        mTimeTV = activity.findViewById(R.id.tv_order_time);
        mPriceTV = activity.findViewById(R.id.tv_order_price);
        mTitleTV = activity.findViewById(R.id.tv_title);
        mOrderTV = activity.findViewById(R.id.tv_back_order);
        mBillTV = activity.findViewById(R.id.tv_see_invoice);
        mInvoiceLL = activity.findViewById(R.id.ll_invoice);

        mOrderTV.setOnClickListener(this);
        mBillTV.setOnClickListener(this);

        SystemUiUtils.showActionBar(activity, "订单支付结果").setHomeAsUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a successful payment, back opens the flow main page and leaves this one
                // open; after a failure it only closes this page.
                if (isPayStatus) {
                    flowIntent();
                } else {
                    activity.finish();
                }
            }
        });

        initData();
    }

    private void initData() {

        final Activity activity = getActivity();

        final Intent intent = activity.getIntent();
        String orderNo = intent.getStringExtra("orderNo");
        isPayStatus = intent.getBooleanExtra("payStatus", false);

        // Both branches hide the invoice row. On success the invoice button is hidden too, until
        // handleOrderResponse finds invoiceStatus 1. On failure the button stays visible as a
        // pay-again action.
        if (isPayStatus) {
            mInvoiceLL.setVisibility(View.GONE);
            mBillTV.setVisibility(View.GONE);
        } else {
            mInvoiceLL.setVisibility(View.GONE);
            mBillTV.setText("立即支付");
            mStatusIV.setBackgroundResource(R.drawable.ic_pay_fail);
            mStatusTV.setText("支付失败，请重新付款");
        }

        // The loading view stays up until getOrderInfo hides it.
        showLoadingView();

        final OrderRequest request = new OrderRequest();
        request.setOrderNo(orderNo);
        getPresenter().getOrderInfo(TXSharedPreferencesUtils.getValue("user_identifier"), request);
    }

    @Override
    public void getOrderInfo(BaseResponse<OrderResponse> response) {
        hideLoadingView();
        // Code 0 stores the order and fills the page. Any other code only shows the message, which
        // leaves mOrderResponse null and the fields as laid out.
        if (response.getCode() == 0) {
            mOrderResponse = response.getData();
            handleOrderResponse();
        } else {
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());

        }

    }

    private void handleOrderResponse() {
        // Only after a successful payment can the invoice row and button appear.
        if (isPayStatus) {
            // 判断是否开了发票
            if (mOrderResponse.getInvoiceStatus() == 1) {
                mInvoiceLL.setVisibility(View.VISIBLE);
                mBillTV.setVisibility(View.VISIBLE);
            }
        }
        mTimeTV.setText("下单时间：" + mOrderResponse.getCreateTime());
        mPriceTV.setText(mOrderResponse.getPriceTotal());
        // Uses the same unit code as the order page: 1 means months, 2 means years, anything else
        // means days. For example, a service life of 3 with unit 1 renders as "(有效期：持续3个月)".
        // parseInt throws on a non-numeric unit.
        int serviceLifeUnit = Integer.parseInt(mOrderResponse.getTrafficInfo().getServiceLifeUnit());
        String date = "天";
        if (serviceLifeUnit == 1) {
            date = "个月";
        } else if (serviceLifeUnit == 2) {
            date = "年";
        }
        mTitleTV.setText(mOrderResponse.getTrafficInfo().getTrafficPackageName() + "(有效期：持续" + mOrderResponse.getTrafficInfo().getServiceLife() + date + ")");
    }

    /**
     * Starts the flow main page with isFresh set to true; this page itself is not finished here.
     */
    private void flowIntent() {
        final Intent intent = Router.fromPath("/flow/main");
        intent.putExtra("isFresh", true);
        ActivityUtils.startActivity(getActivity(), intent);
    }

    private void handleRightButtonClick() {
        // On success it shows the invoice for the fetched order. The button is only made visible
        // after a successful fetch, so mOrderResponse is set by then.
        if (isPayStatus) {
            final Intent intent = Router.fromPath("/flow/invoice");
            final Bundle bundle = new Bundle();
            bundle.putSerializable("order_bean", mOrderResponse);
            intent.putExtras(bundle);
            ActivityUtils.startActivity(getActivity(), intent);
        } else {
            // On failure it closes this page and returns to whichever page started it.
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_back_order) {
            flowIntent();
        } else if (id == R.id.tv_see_invoice) {
            handleRightButtonClick();
        }
    }
}
