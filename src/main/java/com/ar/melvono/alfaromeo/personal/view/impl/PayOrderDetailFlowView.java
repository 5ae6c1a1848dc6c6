/*
 * Shows the detail of a traffic package order and starts its payment. The launching intent's
 * "from" extra picks one of two modes: 14 fills the page from a serialized order plus the vehicle
 * list held by VehiclelInfoUtils, and 13 fills it from a serialized package and car. The pay
 * button runs checkInvoiceInfoCommit. It either opens PayInnerBrowserActivity with a known URL or
 * asks the presenter to create an order. The presenter's reply arrives in payByCommodity, which
 * opens the browser with the returned URL. That URL is cached in mPayUrl and reused until the
 * invoice choice or invoice data changes, or the view is destroyed.
 */
package com.ar.melvono.alfaromeo.personal.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.activity.PayInnerBrowserActivity;
import com.ar.melvono.alfaromeo.personal.modle.flow.BuyOrderRequest;
import com.ar.melvono.alfaromeo.personal.modle.flow.BuyOrderResponse;
import com.ar.melvono.alfaromeo.personal.modle.flow.FlowResponse;
import com.ar.melvono.alfaromeo.personal.modle.flow.OrderListResponse;
import com.ar.melvono.alfaromeo.personal.observer.PersonalCenterBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.personal.presenter.IFlowPresenter;
import com.ar.melvono.alfaromeo.personal.presenter.impl.FlowPresenter;
import com.ar.melvono.alfaromeo.personal.utils.VehiclelInfoUtils;
import com.ar.melvono.alfaromeo.personal.view.IPayOrderDetailView;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.iov.util.ResourcesUtils;
import com.tencent.cloud.iov.util.image.ImageUtils;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;

import java.util.List;

/**
 * Serves as the click listener for the four tappable views, and as the presenter's callback target
 * through IPayOrderDetailView.
 */
public class PayOrderDetailFlowView extends PersonalCenterBaseLoadingFlowView<IFlowPresenter> implements View.OnClickListener, IPayOrderDetailView {

    private ImageView mInvoiceIV;
    private ImageView mWxIV;
    private ImageView mCarIV;
    private TextView mTitleTV;
    private TextView mFlowTV;
    private TextView mDateTV;
    private TextView mPriceTV;

    private TextView mNameTV;
    private TextView mPlateTV;
    private TextView mNickTV;
    private TextView mVinTV;
    private TextView mPayDateTV;
    private TextView mStatusTV;
    private LinearLayout mInvoiceLL;
    private LinearLayout mPayLL;
    private LinearLayout mPayModeLL;

    private TextView mOrderPriceTV;
    private TextView mPayTV;
    private TextView mUsageTV;
    private TextView mOrderNumTV;

    /**
     * State of the pay-mode row toggle. It starts false even though initView leaves the pay button
     * enabled, so the first tap on the row keeps the button enabled and the second tap disables
     * it.
     */
    private boolean mPaySelect;
    /**
     * Whether the user wants an invoice. The invoice checkbox sets it, and it is forced true when
     * invoice data comes back. It decides whether the form must be complete before paying, and
     * which isInvoice flag is sent with the order.
     */
    private boolean mIsInvoice;

    /**
     * Payment page URL of the last order created through getOrderRequest. A non-empty value makes
     * the pay button reopen that page instead of creating another order.
     */
    private String mPayUrl;

    private FlowResponse.BodyBean mFlowBean;

    private OrderListResponse.OrdersBean mOrderBean;

    private CarListResponse.CarListBean mCarBean;

    private String mInvoiceTitle;
    private Character mInvoiceTitleType;
    private String mComputerNum;
    private String mEmail;
    /**
     * Set only in onActivityResult and never reset, so unticking and re-ticking the invoice
     * checkbox keeps the earlier form data usable.
     */
    private boolean mIsInvoiceComplete;    //invoice info completed

    /**
     * Launch mode read from the intent: 14 for an existing order, 13 for a new purchase. Any other
     * value leaves every data field unset and the page unfilled.
     */
    private int mFrom;

    public PayOrderDetailFlowView(Activity activity) {
        super(activity);
    }

    public PayOrderDetailFlowView(Activity activity, IContentViewContainer contentViewContainer) {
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
        // The layout must be set before the findViewById calls below, which search the activity's
        // view tree.
        setContentView(R.layout.pay_order_detail_activity);
        final Activity activity = getActivity();

        mTitleTV = activity.findViewById(R.id.tv_title);
        mFlowTV = activity.findViewById(R.id.tv_all_flow);
        mDateTV = activity.findViewById(R.id.tv_date);
        mPriceTV = activity.findViewById(R.id.tv_price);
        mNameTV = activity.findViewById(R.id.tv_name);
        mPlateTV = activity.findViewById(R.id.tv_plate);
        mNickTV = activity.findViewById(R.id.tv_nick);
        mVinTV = activity.findViewById(R.id.tv_vin);
        mPayDateTV = activity.findViewById(R.id.tv_pay_date);
        mOrderPriceTV = activity.findViewById(R.id.tv_order_price);

        mPayTV = activity.findViewById(R.id.tv_pay);

        mInvoiceLL = activity.findViewById(R.id.ll_invoice);
        mPayLL = activity.findViewById(R.id.ll_pay_wx);
        mStatusTV = activity.findViewById(R.id.tv_status);
        mPayModeLL = activity.findViewById(R.id.ll_pay_mode);
        mUsageTV = activity.findViewById(R.id.tv_month_usage);
        mOrderNumTV = activity.findViewById(R.id.tv_order_num);
        mInvoiceIV = activity.findViewById(R.id.iv_invoice);
        mWxIV = activity.findViewById(R.id.iv_wx);
        mCarIV = activity.findViewById(R.id.iv_cat_pic);

        mInvoiceIV.setOnClickListener(this);
        mInvoiceLL.setOnClickListener(this);
        mPayLL.setOnClickListener(this);
        mPayTV.setOnClickListener(this);

        // The pay button starts in the same look that paySelect gives the selected state.
        mPayTV.setBackgroundResource(R.color.color6);
        mPayTV.setTextColor(ResourcesUtils.getColor(R.color.text_color_primary));
        mPayTV.setEnabled(true);

        SystemUiUtils.showActionBar(activity, "订单详情").setHomeAsUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        // Runs last because the mode handling hides and fills the views found above.
        initData();
    }

    /**
     * Presenter callback for the create-order request sent by getOrderRequest. Code 0 is success:
     * the URL is cached so repeat taps reuse this order. Any other code only shows the server
     * message, and the loading view is hidden in both cases.
     */
    @Override
    public void payByCommodity(BaseResponse<BuyOrderResponse> response) {
        hideLoadingView();
        if (response.getCode() == 0) {
            mPayUrl = response.getData().getUrl();
            payBrowserIntent(response.getData().getUrl());
        } else {
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }

    private void payBrowserIntent(String url) {
        Intent intent = new Intent(getActivity(), PayInnerBrowserActivity.class);
        intent.putExtra("url", url);
        ActivityUtils.startActivity(getActivity(), intent);
    }

    /**
     * Only resultCode 1001 is handled, and requestCode is ignored. The invoice is marked both
     * wanted and complete, and any cached URL is dropped, so the next pay tap goes straight to
     * ordering. Without data the earlier invoice fields stay as they were.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1001) {   //invoice info returned from the invoice input page
            mPayUrl = null;
            mIsInvoiceComplete = true;
            mIsInvoice=true;
            // Shows the checkbox ticked so that it matches mIsInvoice.
            mInvoiceIV.setBackgroundResource(R.drawable.ic_pay_select);

            if (data != null) {

                mInvoiceTitle = data.getExtras().getString("invoiceTitle");
                // getChar falls back to '0' when the key is missing, so once any data has returned
                // the type is non-null.
                mInvoiceTitleType = data.getExtras().getChar("invoiceTitleType", '0');
                mComputerNum = data.getExtras().getString("computerNum");
                mEmail = data.getExtras().getString("email");
            }
        }
    }

    private void initData() {
        final Activity activity = getActivity();
        final Intent intent = activity.getIntent();
        // The default 0 matches neither mode below.
        mFrom = intent.getIntExtra("from", 0);
        if (mFrom == 14) {        //From order list
            // Order-list mode hides the invoice and pay-mode rows and shows the payment deadline
            // line instead.
            mInvoiceLL.setVisibility(View.GONE);
            mPayModeLL.setVisibility(View.GONE);
            mPayDateTV.setVisibility(View.VISIBLE);

            mOrderBean = (OrderListResponse.OrdersBean) intent.getSerializableExtra("order_bean");
            initOrderData();
        } else if (mFrom == 13) {      //From buy flow
            mCarBean = (CarListResponse.CarListBean) intent.getSerializableExtra("car_bean");
            mFlowBean = (FlowResponse.BodyBean) intent.getSerializableExtra("flow_bean");
            initBuyFlowData();
        }

    }

    private void initOrderData() {
        mStatusTV.setText("待支付");
        // The span starts at 3, the length of the prefix "请在 " (two characters plus a space), and
        // ends after the deadline's length, so only the deadline is coloured. For example, a
        // 19-character time spans 3 to 22.
        mPayDateTV.setText("请在 " + mOrderBean.getPaymentTime() + " 前完成支付，逾期将会自动取消订单。");
        SpannableString spannable = new SpannableString(mPayDateTV.getText());
        spannable.setSpan(new ForegroundColorSpan(ResourcesUtils.getColor(R.color.color6)), 3, mOrderBean.getPaymentTime().length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPayDateTV.setText(spannable);

        // flow becomes the package total in MB; temp is the monthly cap in GB.
        double temp = 0;
        double flow = 0;
        double trafficNum = 0;

        OrderListResponse.OrdersBean.TrafficInfoBean trafficInfo = mOrderBean.getTrafficInfo();
        String traffic = trafficInfo.getTraffic();
        if (!TextUtils.isEmpty(traffic)) {
            // An empty traffic string leaves trafficNum at 0; a non-numeric one throws
            // NumberFormatException.
            trafficNum = Double.parseDouble(traffic);
        }

        String unit = trafficInfo.getUnit();
        String date = "天";
        // The unit code picks the period: 1 means months, 2 means years, anything else means days.
        // parseInt throws on a null or non-numeric value.
        int serviceLifeUnit = Integer.parseInt(trafficInfo.getServiceLifeUnit());

        // Normalizes the traffic to MB, so 2 with unit G gives 2048. Any other unit leaves flow at
        // 0.
        if (unit.equals("M")) {
            flow = trafficNum;
        } else if (unit.equals("G")) {
            flow = trafficNum * 1024;
        }

        // Multiplies the monthly amount by the number of months; the day unit is not multiplied.
        // For example, 2 G for 1 year gives 2048 * 12 * 1 = 24576 MB, shown as 24.0GB.
        if (serviceLifeUnit == 1) {
            date = "个月";
            flow = flow * trafficInfo.getServiceLife();
        } else if (serviceLifeUnit == 2) {
            date = "年";
            flow = flow * 12 * trafficInfo.getServiceLife();
        }
        // Only unit M is converted, so 512 becomes 0.5GB. Every other unit prints trafficNum
        // unchanged with GB appended.
        if (unit.equals("M")) {
            temp = trafficNum / 1024;
            mUsageTV.setText("每月可使用流量上限：" + temp + "GB");
        } else {
            mUsageTV.setText("每月可使用流量上限：" + trafficNum + "GB");
        }

        mTitleTV.setText(trafficInfo.getTrafficPackageName());
        mFlowTV.setText("套餐总量：" + flow / 1024 + "GB");
        mDateTV.setText("有效期：持续" + trafficInfo.getServiceLife() + date);
        mPriceTV.setText(mOrderBean.getPriceTotal());
        mOrderPriceTV.setText(mOrderBean.getPriceTotal());

        CarListResponse vehicleInfo = VehiclelInfoUtils.getInstance().getVehicleInfo();
        // Without a vehicle list, or with zero cars, the car fields keep their layout defaults.
        if (vehicleInfo == null || vehicleInfo.getNumOfTotalCars() <= 0) {
            return;
        }

        List<CarListResponse.CarListBean> carList = vehicleInfo.getCarList();
        // Looks up the order's car by din. The first match fills the car fields; with no match
        // they stay unfilled.
        for (int i = 0; i < carList.size(); i++) {
            CarListResponse.CarListBean bean = carList.get(i);
            if (bean.getDin().equals(mOrderBean.getDin())) {
                mNameTV.setText(bean.getCarType());
                mPlateTV.setText("车牌号：" + bean.getPlateNumber());
                mNickTV.setText("车辆昵称：" + bean.getCarNick());
                mVinTV.setText("VIN：" + bean.getVin());
                ImageUtils.bindImageView(mCarIV, bean.getCarTypeImageUrl());
                break;
            }
        }
    }

    /**
     * Uses the same MB arithmetic as initOrderData, but traffic and the unit code arrive already
     * numeric from the package, and the car comes from the intent rather than the vehicle list.
     */
    private void initBuyFlowData() {
        // A new purchase has no order status to show.
        mStatusTV.setVisibility(View.GONE);

        double temp = 0;
        double flow = 0;
        double trafficNum = mFlowBean.getTraffic();
        String unit = mFlowBean.getUnit();
        String date = "天";
        int serviceLifeUnit = mFlowBean.getServiceLifeUnit();

        if (unit.equals("M")) {
            flow = trafficNum;
        } else if (unit.equals("G")) {
            flow = trafficNum * 1024;
        }
        if (serviceLifeUnit == 1) {
            date = "个月";
            flow = flow * mFlowBean.getServiceLife();
        } else if (serviceLifeUnit == 2) {
            date = "年";
            flow = flow * 12 * mFlowBean.getServiceLife();
        }
        if (unit.equals("M")) {
            temp = trafficNum / 1024;
            mUsageTV.setText("每月可使用流量上限：" + temp + "GB");
        } else {
            mUsageTV.setText("每月可使用流量上限：" + trafficNum + "GB");
        }

        mTitleTV.setText(mFlowBean.getTrafficPackageName());
        mFlowTV.setText("套餐总量：" + flow / 1024 + "GB");
        mDateTV.setText("有效期：持续" + mFlowBean.getServiceLife() + date);
        // The market price is turned into text by appending an empty string; the same value fills
        // the order price at the end.
        mPriceTV.setText(mFlowBean.getMarketPrice() + "");

        mNameTV.setText(mCarBean.getCarType());
        mPlateTV.setText("车牌号：" + mCarBean.getPlateNumber());
        mNickTV.setText("车辆昵称：" + mCarBean.getCarNick());
        mVinTV.setText("VIN：" + mCarBean.getVin());
        ImageUtils.bindImageView(mCarIV, mCarBean.getCarTypeImageUrl(), ResourcesUtils.getDrawable(R.drawable.ic_car_list_auth));

        mOrderPriceTV.setText(mFlowBean.getMarketPrice() + "");
    }

    /**
     * Opens the invoice input page with the package, from code 19 and the car's din. It is started
     * for a result, so that page can send its data back.
     */
    private void invoiceIntent() {
        final Intent intent = Router.fromPath("/input/invoice");
        final Bundle bundle = new Bundle();

        bundle.putSerializable("flow_bean", mFlowBean);
        intent.putExtras(bundle);
        intent.putExtra("from", 19);
        intent.putExtra("din", mCarBean.getDin());

        ActivityUtils.startActivityForResult(getActivity(), intent);
    }

    private void payResultIntent() {
        final Intent intent = Router.fromPath("/pay/result");
        ActivityUtils.startActivity(getActivity(), intent);
    }

    /**
     * Toggles the pay-mode row. Selected shows the tick and enables the pay button; unselected
     * greys the button out and disables it, so no payment can start.
     */
    private void paySelect() {
        if (!mPaySelect) {
            mPaySelect = true;
            mWxIV.setBackgroundResource(R.drawable.ic_pay_select);
            mPayTV.setBackgroundResource(R.color.color6);
            mPayTV.setTextColor(ResourcesUtils.getColor(R.color.text_color_primary));
            mPayTV.setEnabled(true);
        } else {
            mPaySelect = false;
            mWxIV.setBackgroundResource(R.drawable.ic_pay_unselect);
            mPayTV.setBackgroundResource(R.color.color36);
            mPayTV.setTextColor(ResourcesUtils.getColor(R.color.color2));
            mPayTV.setEnabled(false);
        }
    }

    private void invoiceSelect() {
        // An order made before the change has the other invoice choice, so the next pay makes a
        // new one.
        mPayUrl = null;
        // Toggles only the wish for an invoice; the form data and mIsInvoiceComplete stay
        // unchanged.
        if (!mIsInvoice) {
            mIsInvoice = true;
            mInvoiceIV.setBackgroundResource(R.drawable.ic_pay_select);
        } else {
            mIsInvoice = false;
            mInvoiceIV.setBackgroundResource(R.drawable.ic_pay_unselect);
        }
    }

    /**
     * If an invoice is wanted, the form must be complete first. Without an invoice, order-list
     * mode pays through the order's own URL. Buy-flow mode, with or without an invoice, reuses a
     * cached URL before creating a new order.
     */
    private void checkInvoiceInfoCommit() {
        if (mIsInvoice) {
            if (mIsInvoiceComplete) {
                if (!TextUtils.isEmpty(mPayUrl)) {
                    payBrowserIntent(mPayUrl);
                } else {
                    getOrderRequest();
                }
            } else {
                // Shown when an invoice is wanted but no data has come back from the invoice page
                // yet.
                CustomeDialogUtils.showToast(getActivity(), "请前往填写发票信息");
            }
        } else {
            if (mFrom == 14) {     //  not from buy flow, from order list
                payBrowserIntent(mOrderBean.getPayUrl());
                return;
            }
            if(!TextUtils.isEmpty(mPayUrl)){
                payBrowserIntent(mPayUrl);

            }else {
                getOrderRequest();
            }
        }
    }

    /**
     * Shows loading until payByCommodity hides it. The commodity number comes from the order in
     * order-list mode and from the package otherwise, turned into text.
     */
    private void getOrderRequest() {
        showLoadingView();
        final BuyOrderRequest request = new BuyOrderRequest();

        if (mFrom == 14) {     //  not from buy flow, from order list
            request.setCommoNo(mOrderBean.getCommoNo() + "");
        } else { //from buy flow
            request.setCommoNo(mFlowBean.getCommoNo() + "");
        }
        // The server flag is inverted: "0" asks for an invoice and sends the form fields, while
        // "1" asks for none.
        if (mIsInvoice) { //need invoice
            request.setIsInvoice("0");
            request.setInvoiceTitle(mInvoiceTitle);
            // mInvoiceTitleType is only filled by onActivityResult, and stays null when that
            // returned no data. This point is reached only after that has set mIsInvoiceComplete.
            request.setInvoiceTitleType(mInvoiceTitleType == null ? null : mInvoiceTitleType.toString());
            request.setComputerNum(mComputerNum);
            request.setEmail(mEmail);

        } else {
            request.setIsInvoice("1");
        }
        // Every order sends the same fixed values: the two return pages, a count of one and pay
        // channel "5".
        request.setPayFailedUrl("https://pay.example/flow/order/fail?orderNo=");
        request.setPaySuccessUrl("https://pay.example/flow/order/success?orderNo=");
        request.setCount(1);
        request.setPayChannel("5");
        // The user is identified by the stored user_identifier value, and the car by mCarBean's
        // din.
        getPresenter().payByCommodity(TXSharedPreferencesUtils.getValue("user_identifier"), mCarBean.getDin(), request);

    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. ll_invoice opens the form, while iv_invoice only toggles the
        // checkbox, so the two are separate steps.
        int id = view.getId();
        if (id == R.id.ll_invoice) {//open invoice input page
            invoiceIntent();
        } else if (id == R.id.tv_pay) {//check invoice info completed then commit api
            checkInvoiceInfoCommit();
        } else if (id == R.id.ll_pay_wx) {//select pay mode
            paySelect();
        } else if (id == R.id.iv_invoice) {
            invoiceSelect();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
      // Drops the cached URL together with the page.
      mPayUrl=null;
    }
}
