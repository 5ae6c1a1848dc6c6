/*
 * Shows the detail page of a data-plan package for one car and starts its purchase. onCreate
 * inflates the layout, binds the views and fills them from the car and package beans in the
 * launching intent; both beans are stored in fields and later passed on to the order page. Tapping
 * buy first checks the car's first remaining-quota entry: at most 20% left (or no entry) goes
 * straight to the order page, otherwise a confirmation dialog is shown whose confirm button does
 * the same.
 */
package com.ar.melvono.alfaromeo.personal.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.modle.flow.FlowResponse;
import com.ar.melvono.alfaromeo.personal.observer.PersonalCenterBaseLoadingFlowView;
import com.tencent.cloud.iov.flow.presenter.IPresenter;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.iov.util.ResourcesUtils;
import com.tencent.cloud.iov.util.image.ImageUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;

import java.util.List;

public class FlowDetailFlowView extends PersonalCenterBaseLoadingFlowView {

    private TextView mPriceTV;
    private ImageView mCarIV;
    private TextView mNameTV;
    private TextView mPlateTV;
    private TextView mNickTV;
    private TextView mVinTV;
    private TextView mBuyTV;
    private TextView mFlowTV;
    private TextView mDateTV;
    private TextView mUsageTV;
    private TextView mTitleTV;
    private TextView mDescribeTV;

    private CarListResponse.CarListBean mCarBean;
    private FlowResponse.BodyBean mFlowBean;

    public FlowDetailFlowView(Activity activity) {
        super(activity);
    }

    public FlowDetailFlowView(Activity activity, IContentViewContainer container) {
        super(activity, container);
    }

    /**
     * No presenter is created; all data comes from the launching intent's extras.
     */
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The view lookups and data fill in initView depend on the base onCreate having run first.
        initView();
    }

    private void initView() {
        // The content view must be set before the findViewById calls below, which search the
        // activity's view tree.
        setContentView(R.layout.flow_detail_activity);
        final Activity activity = getActivity();
        mTitleTV = (TextView) activity.findViewById(R.id.tv_title);
        mFlowTV = (TextView) activity.findViewById(R.id.tv_all_flow);
        mDateTV = (TextView) activity.findViewById(R.id.tv_date);
        mPriceTV = (TextView) activity.findViewById(R.id.tv_price);
        mNameTV = (TextView) activity.findViewById(R.id.tv_name);
        mPlateTV = (TextView) activity.findViewById(R.id.tv_plate);
        mNickTV = (TextView) activity.findViewById(R.id.tv_nick);
        mVinTV = (TextView) activity.findViewById(R.id.tv_vin);
        mBuyTV = (TextView) activity.findViewById(R.id.tv_buy);
        mUsageTV = (TextView) activity.findViewById(R.id.tv_month_usage);
        mDescribeTV = (TextView) activity.findViewById(R.id.tv_describe);
        mCarIV = (ImageView) activity.findViewById(R.id.iv_cat_pic);

        SystemUiUtils.showActionBar(activity, "流量包详情").setHomeAsUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });

        mBuyTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quota check result: true means at most 20% of the quota is left, or the car has
                // no quota entry, so ordering needs no confirmation.
                boolean hasChecked = checkFlowPrecent();
                if (hasChecked) {
                    orderIntent();
                } else {
                    showFlowPromptDialog();
                }

            }
        });

        // Runs after all views are bound, because initData writes into every one of them.
        initData();
    }

    private void initData() {
        Intent intent = getActivity().getIntent();
        // Both extras are dereferenced without a null check, so the caller must always put
        // "car_bean" and "flow_bean" into the intent.
        mCarBean = (CarListResponse.CarListBean) intent.getSerializableExtra("car_bean");
        mFlowBean = (FlowResponse.BodyBean) intent.getSerializableExtra("flow_bean");
        // The total is normalised to megabytes: "M" keeps the value, "G" multiplies by 1024 and
        // any other unit gives 0.
        double total = mFlowBean.getTraffic();
        String unit = mFlowBean.getUnit();
        int unitInt = mFlowBean.getServiceLifeUnit();//1月2年
        double allFlow = 0;
        if (unit.equals("M")) {
            allFlow = total;
        } else if (unit.equals("G")) {
            allFlow = total * 1024;
        } else {
            allFlow = 0;
        }
        // A service-life unit of 1 (months) or 2 (years) scales the monthly amount by the number
        // of months; any other unit is labelled as days and left unscaled. Example: traffic 2,
        // unit "G", unit 1, life 6 gives 2048 × 6 = 12288 MB, shown as 12.0GB.
        String serviceUnit = "天";
        if (unitInt == 1) {
            allFlow = allFlow * mFlowBean.getServiceLife();
            serviceUnit = "个月";
        } else if (unitInt == 2) {
            allFlow = allFlow * 12 * mFlowBean.getServiceLife();
            serviceUnit = "年";
        }

        // The monthly cap uses the raw traffic value: megabytes are divided by 1024, while any
        // other unit is printed as already being in GB.
        if (unit.equals("M")) {
            mUsageTV.setText("每月可使用流量上限：" + total / 1024 + "GB");
        } else {
            mUsageTV.setText("每月可使用流量上限：" + total + "GB");
        }

        mTitleTV.setText(mFlowBean.getTrafficPackageName());
        // allFlow is in MB, so dividing by 1024 gives GB.
        mFlowTV.setText("套餐总量：" + allFlow / 1024 + "GB");
        mDateTV.setText("有效期：连续" + mFlowBean.getServiceLife() + serviceUnit);
        mPriceTV.setText(mFlowBean.getMarketPrice() + "");

        mNameTV.setText(mCarBean.getCarType());
        mPlateTV.setText("车牌号：" + mCarBean.getPlateNumber());
        mNickTV.setText("车辆昵称：" + mCarBean.getCarNick());
        mVinTV.setText("VIN：" + mCarBean.getVin());

        ImageUtils.bindImageView(mCarIV, mCarBean.getCarTypeImageUrl(),
                ResourcesUtils.getDrawable(R.drawable.ic_car_list_auth));

        // The description reuses the monthly-cap text set above, with the full-width colon
        // removed, so it must stay after that setText.
        String usage = mUsageTV.getText().toString();
        mDescribeTV.setText("现为车主推出“全国流量套餐包”，" + mFlowBean.getMarketPrice() + "元" +
                allFlow / 1024 + "GB国内流量，有效期为" + mFlowBean.getServiceLife() + serviceUnit + "。" +
                usage.replace("：", "") + "，每月26日23时59分流量清零。");
    }

    /**
     * Desc:提示剩余流量过多弹框
     */
    private void showFlowPromptDialog() {
        CustomeDialogUtils.showDialog(getActivity(),
                "您选择的车辆下仍有超过20%的剩余", "流量未使用，将于本月26日到期", "请确认是否继续购买",
                "取消", " 确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = v.getId();
                        // The button ids come from the account module's R class, which is where
                        // the dialog layout's ids are defined.
                        if (id == com.ar.melvono.alfaromeo.account.R.id.tv_right) {
                            CustomeDialogUtils.cancleDialog();
                            orderIntent();
                        } else if (id == com.ar.melvono.alfaromeo.account.R.id.tv_left) {
                            CustomeDialogUtils.cancleDialog();
                        }
                    }
                });
    }

    /**
     * Desc:去订单
     */
    private void orderIntent() {
        // Forwards the same two beans under the same keys, together with a "from" value of 13, to
        // the routed order-detail page.
        Intent intent = Router.fromPath("/pay/order/detail");
        Bundle bundle = new Bundle();
        bundle.putSerializable("car_bean", mCarBean);
        bundle.putSerializable("flow_bean", mFlowBean);
        intent.putExtras(bundle);
        intent.putExtra("from", 13);
        ActivityUtils.startActivity(getActivity(), intent);
    }

    /**
     * Desc:剩余流量大于20%检测
     */
    private boolean checkFlowPrecent() {
        List<CarListResponse.CarListBean.FlowBean> flowBeen = mCarBean.getFlow();
        if (flowBeen != null && flowBeen.size() > 0) {
            // Only the first quota entry is used. Example: balance 300 of quota 1000 gives 30%,
            // which is above 20, so the method returns false and the dialog is shown.
            float tmp = (float) flowBeen.get(0).getQuotaBalance() / (float) flowBeen.get(0).getQuota() * 100.0f;
            if (tmp > 20.0f) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }
}
