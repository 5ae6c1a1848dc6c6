/*
 * Shows one flow-package order's detail screen and opens the invoice pages from it. initView binds
 * the views and reads the order passed in the intent. onStart then shows loading and asks the
 * presenter for the full order by its number. getOrderInfo receives the reply, stores it in
 * orderResponse and lets initData fill the views. Calls must come in the order onCreate, onStart,
 * reply, because the request needs mOrderBean from initView and invoice clicks need orderResponse.
 */
package com.ar.melvono.alfaromeo.personal.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.modle.flow.OrderListResponse;
import com.ar.melvono.alfaromeo.personal.modle.flow.OrderRequest;
import com.ar.melvono.alfaromeo.personal.modle.flow.OrderResponse;
import com.ar.melvono.alfaromeo.personal.observer.PersonalCenterBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.personal.presenter.IFlowPresenter;
import com.ar.melvono.alfaromeo.personal.presenter.impl.FlowPresenter;
import com.ar.melvono.alfaromeo.personal.utils.VehiclelInfoUtils;
import com.ar.melvono.alfaromeo.personal.view.IOwnOrderDetailView;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.iov.util.image.ImageUtils;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;

import java.util.List;

/**
 * 我的-订单详情，以及发票管理入口。
 * 从订单列表跳转
 */
public class OwnOrderDetailFlowView extends PersonalCenterBaseLoadingFlowView<IFlowPresenter>
        implements IOwnOrderDetailView, View.OnClickListener {

    private TextView mPlateTV;  //车牌号
    private TextView mNickTV;   //车辆昵称
    private TextView mVinTV;    //车VIN
    private TextView mTimeTV;   //下单时间
    private TextView mBackTV;   //返回按钮
    /**
     * Null until a successful getOrderInfo reply; invoiceIntent checks it before navigating.
     */
    private OrderResponse orderResponse; //从网络请求到的数据
    /**
     * Read in initView from the "order_bean" extra, the same key the order list puts when it opens
     * this page. Only its order number is used here.
     */
    private OrderListResponse.OrdersBean mOrderBean;    //从订单列表传过来的数据
    private TextView mTitleTV;  //流量包名称
    private TextView mFlowTV;   //套餐总量
    private TextView mDateTV;   //套餐有效期
    private TextView mPriceTV;  //套餐总价
    private TextView mNameTV;   //车型名称
    private LinearLayout mInvoiceLL;    //发票
    private TextView mStatusTV; //订单状态
    private TextView mPromptTV; //提示
    private ImageView mInvoiceIV;    //发票状态
    private TextView mInvoiceTV; //发票按钮文字
    private TextView mUsageTV;  //每月限制使用流量
    private ImageView mCarIV;   //车型图片

    public OwnOrderDetailFlowView(Activity hostActivity) {
        super(hostActivity);
    }

    public OwnOrderDetailFlowView(Activity hostActivity, IContentViewContainer baseView) {
        super(hostActivity, baseView);
    }

    @Override
    protected IFlowPresenter createPresenter() {
        return new FlowPresenter();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before onStart, so the views and mOrderBean exist when the request is built.
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start shows loading and sends one fresh fetch; getOrderInfo hides the loading view
        // on both success and failure.
        showLoadingView();
        OrderRequest request = new OrderRequest();
        request.setOrderNo(mOrderBean.getOrderNo());
        getPresenter().getOrderInfo(TXSharedPreferencesUtils.getValue("user_identifier"), request);
    }

    /**
     * 网络请求，获得订单详情
     */
    @Override
    public void getOrderInfo(BaseResponse<OrderResponse> response) {
        hideLoadingView();
        // Code 0 is treated as success. Any other code leaves the views unfilled and shows the
        // server message as a toast.
        if (response.getCode() == 0) {
            orderResponse = response.getData();
            initData();
        } else {
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }

    private void initView() {
        setContentView(R.layout.own_order_detail_activity);
        Activity activity = getActivity();
        mTitleTV = activity.findViewById(R.id.tv_title);
        mFlowTV = activity.findViewById(R.id.tv_all_flow);
        mDateTV = activity.findViewById(R.id.tv_date);
        mPriceTV = activity.findViewById(R.id.tv_price);
        mNameTV = activity.findViewById(R.id.tv_name);
        mPlateTV = activity.findViewById(R.id.tv_plate);
        mNickTV = activity.findViewById(R.id.tv_nick);
        mVinTV = activity.findViewById(R.id.tv_vin);
        mTimeTV = activity.findViewById(R.id.tv_time);
        mBackTV = activity.findViewById(R.id.tv_back);
        mInvoiceLL = activity.findViewById(R.id.ll_invoice);
        mStatusTV = activity.findViewById(R.id.tv_status);
        mPromptTV = activity.findViewById(R.id.tv_prompt);
        mInvoiceIV = activity.findViewById(R.id.iv_invoice_status);
        mInvoiceTV = activity.findViewById(R.id.tv_invoice);
        mUsageTV = activity.findViewById(R.id.tv_month_usage);
        mCarIV = activity.findViewById(R.id.iv_cat_pic);
        mInvoiceLL.setOnClickListener(this);
        mBackTV.setOnClickListener(this);
        // The action bar's up button and the back text view both finish the activity.
        SystemUiUtils.showActionBar(activity, "订单详情")
                .setHomeAsUpListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.finish();
                    }
                });
        mOrderBean = (OrderListResponse.OrdersBean) getActivity()
                .getIntent().getSerializableExtra("order_bean");
    }

    private void initData() {
        mTimeTV.setText(orderResponse.getCreateTime());
        // Order state arrives as a numeric string, and parseInt throws on anything non-numeric. 2
        // is cancelled and 1 is completed; any other value keeps the status, prompt and invoice
        // views as the layout defines them.
        int orderStatus = Integer.parseInt(orderResponse.getOrderState());
        if (orderStatus == 2) {
            //已取消
            mStatusTV.setText("已取消");
            mInvoiceLL.setVisibility(View.GONE);
            mPromptTV.setVisibility(View.GONE);
        } else if (orderStatus == 1) {
            mStatusTV.setText("已完成");
            // Invoice status 1 switches the invoice entry to its issued look. Other values keep
            // the layout's request-invoice look.
            if (orderResponse.getInvoiceStatus() == 1) {
                mInvoiceIV.setBackgroundResource(R.drawable.ic_pay_select);
                mPromptTV.setText("提示：开具发票成功！请前往您开票时预留的邮箱查收电子发票。");
                mInvoiceTV.setText("查看我的开票信息");
            }
        }
        OrderResponse.TrafficInfoBean trafficInfo = orderResponse.getTrafficInfo();
        double traffic = trafficInfo.getTraffic();
        String unit = trafficInfo.getUnit();
        int serviceLifeUnit = Integer.parseInt(trafficInfo.getServiceLifeUnit());
        // Total is computed in MB as the per-period traffic in MB times the number of months. A
        // unit other than "M" or "G" leaves it at 0.0.
        double total = 0.0;
        if (unit.equals("M")) {
            total = traffic;
        } else if (unit.equals("G")) {
            total = traffic * 1024;
        }
        // Service life unit 1 means months and 2 means years of 12 months; any other value means
        // days, with no multiplication. Example: traffic 2, unit "G", life unit 1 and life 3 give
        // 2 * 1024 * 3 = 6144 MB, shown as 6.0GB.
        String date = "天";
        if (serviceLifeUnit == 1) {
            date = "个月";
            total *= trafficInfo.getServiceLife();
        } else if (serviceLifeUnit == 2) {
            date = "年";
            total *= (12 * trafficInfo.getServiceLife());
        }

        // The monthly cap is shown in GB. An "M" value is divided by 1024, so 512 M shows 0.5GB;
        // any other unit is shown as is.
        if (unit.equals("M")) {
            mUsageTV.setText("每月可使用流量上限：" + (traffic / 1024) + "GB");
        } else {
            mUsageTV.setText("每月可使用流量上限：" + traffic + "GB");
        }
        mTitleTV.setText(trafficInfo.getTrafficPackageName());
        mFlowTV.setText("套餐总量：" + (total / 1024) + "GB");
        mDateTV.setText("有效期：持续" + trafficInfo.getServiceLife() + date);
        mPriceTV.setText(orderResponse.getPriceTotal());

        // Car details come from the locally held vehicle list. With no list or zero cars, the car
        // views keep their layout defaults.
        CarListResponse response = VehiclelInfoUtils.getInstance().getVehicleInfo();
        if (response == null || response.getNumOfTotalCars() <= 0) {
            return;
        }
        List<CarListResponse.CarListBean> list = response.getCarList();
        for (int i = 0; i < list.size(); i++) {
            CarListResponse.CarListBean carBean = list.get(i);
            // Compares the order's DIN with each car's. The first match fills the car views and
            // stops the loop; no match leaves the views unchanged.
            if (carBean.getDin().equals(orderResponse.getDin())) {
                mNameTV.setText(carBean.getCarType());
                mPlateTV.setText("车牌号：" + carBean.getPlateNumber());
                mNickTV.setText("车辆昵称：" + carBean.getCarNick());
                mVinTV.setText("VIN：" + carBean.getVin());
                ImageUtils.bindImageView(mCarIV, carBean.getCarTypeImageUrl());
                return;
            }
        }

    }

    /**
     * 跳转下一页-主要是发票相关界面
     */
    private void invoiceIntent() {
        if (orderResponse == null) {
            return;
        }
        // Invoice status 1 opens the issued-invoice page with the whole order response. Any other
        // status opens the invoice input page with source code 17 and the order's DIN, total price
        // and number.
        if (orderResponse.getInvoiceStatus() == 1) {
            Intent intent = Router.fromPath("/flow/invoice");
            Bundle bundle = new Bundle();
            bundle.putSerializable("order_bean", orderResponse);
            intent.putExtras(bundle);
            ActivityUtils.startActivity(getActivity(), intent);
        } else {
            Intent intent = Router.fromPath("/input/invoice");
            intent.putExtra("from", 17);
            intent.putExtra("din", orderResponse.getDin());
            intent.putExtra("priceTotal", orderResponse.getPriceTotal());
            intent.putExtra("orderNo", orderResponse.getOrderNo());
            ActivityUtils.startActivity(getActivity(), intent);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the invoice row and the back text view are registered with this listener, in
        // initView.
        if (id == R.id.ll_invoice) {
            invoiceIntent();
        } else if (id == R.id.tv_back) {
            getActivity().finish();
        }
    }


}
