/*
 * Shows the electronic invoice details of a data-plan order passed in the launching intent.
 * onCreate inflates the layout, binds the views and wires the back text and the action-bar Up
 * button, both of which finish the activity. It then fills the views from the order bean. An empty
 * title type counts as personal and hides the tax-number row; any other numeric type counts as a
 * company and shows the number.
 */
package com.ar.melvono.alfaromeo.personal.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.modle.flow.OrderResponse;
import com.ar.melvono.alfaromeo.personal.observer.PersonalCenterBaseLoadingFlowView;
import com.tencent.cloud.iov.flow.presenter.IPresenter;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.uikit.utils.SystemUiUtils;

/**
 * Desc:流量包 电子发票页面
 */

public class FlowInvoiceFlowView extends PersonalCenterBaseLoadingFlowView {

    private TextView mPriceTV;
    private TextView mBillTypeTV;
    private TextView mBillHeadTV;
    private TextView mBillNumTV;
    private TextView mEmailTV;
    private TextView mContentTV;
    private TextView mBackTV;
    private LinearLayout mNumLL;

    private OrderResponse mOrderBean;

    public FlowInvoiceFlowView(Activity activity) {
        super(activity);
    }

    public FlowInvoiceFlowView(Activity activity, IContentViewContainer container) {
        super(activity, container);
    }

    /**
     * No presenter is used; the page only displays the order from the intent.
     */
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
        // The layout must be inflated before the view lookups, which search the activity's view
        // tree.
        setContentView(R.layout.flow_invoice_activity);

        final Activity activity = getActivity();
        mBillTypeTV = (TextView) activity.findViewById(R.id.tv_bill_type);
        mBillHeadTV = (TextView) activity.findViewById(R.id.tv_bill_head);
        mBillNumTV = (TextView) activity.findViewById(R.id.tv_num);
        mContentTV = (TextView) activity.findViewById(R.id.tv_content);
        mPriceTV = (TextView) activity.findViewById(R.id.tv_price);
        mEmailTV = (TextView) activity.findViewById(R.id.tv_email);
        mBackTV = (TextView) activity.findViewById(R.id.tv_back);
        mNumLL = (LinearLayout) activity.findViewById(R.id.ll_num);

        mBackTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        SystemUiUtils.showActionBar(activity, "电子发票详情").setHomeAsUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });

        initData();
    }

    private void initData() {
        Intent intent = getActivity().getIntent();
        // The "order_bean" extra is dereferenced right away, so the caller must always supply it.
        mOrderBean = (OrderResponse) intent.getSerializableExtra("order_bean");
        // Integer.parseInt throws NumberFormatException for a non-numeric type string. An empty or
        // null type maps to 0 (personal), and a value such as "1" selects the company branch.
        int type = !TextUtils.isEmpty(mOrderBean.getInvoiceTitleType()) ? Integer.parseInt(mOrderBean.getInvoiceTitleType()) : 0;
        if (type == 0) {
            // Personal invoices have no tax number, so the whole number row is removed from the
            // layout instead of being left empty.
            mNumLL.setVisibility(View.GONE);
            mBillTypeTV.setText("个人");
        } else {
            mBillTypeTV.setText("公司");
            mBillNumTV.setText(mOrderBean.getComputerNum());
        }
        mBillHeadTV.setText(mOrderBean.getInvoiceTitle());
        // The total price is shown with a yuan suffix appended.
        mPriceTV.setText(mOrderBean.getPriceTotal() + "元");
        mEmailTV.setText(mOrderBean.getEmail());
    }
}
