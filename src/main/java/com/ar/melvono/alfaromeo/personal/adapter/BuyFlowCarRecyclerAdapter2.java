/*
 * Binds one row per car in own_flow_item_layout with model, nickname, VIN, plate and image, and a
 * current-car mark. It shows the first flow entry as a quota progress bar with MB/GB labels and an
 * expiry, plus a nested list of not-yet-active packages. Each bind builds a fresh
 * LinearLayoutManager and BuyFlowFlowRecyclerAdapter for the row's inner rv_list, so the inner
 * list always matches the bound car. Taps on fl_root and iv_help are registered as child clicks
 * and reach the item-child listener the host sets on this BaseQuickAdapter.
 */
package com.ar.melvono.alfaromeo.personal.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.ar.melvono.alfaromeo.personal.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.cloud.iov.util.ResourcesUtils;
import com.tencent.cloud.iov.util.image.ImageUtils;
import com.tencent.cloud.uikit.widget.RecyclerView;

import java.util.List;

public class BuyFlowCarRecyclerAdapter2 extends BaseQuickAdapter<CarListResponse.CarListBean, BaseViewHolder> {
    /**
     * DIN of the car to mark as current; setting it does not refresh any rows.
     */
    private String mCurDin;

    public void setmCurDin(String mCurDin) {
        this.mCurDin = mCurDin;
    }

    public BuyFlowCarRecyclerAdapter2() {

        super(R.layout.own_flow_item_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarListResponse.CarListBean item) {

        ((TextView) helper.getView(R.id.tv_name)).setText(item.getCarType());

        ((TextView) helper.getView(R.id.tv_nick)).setText("车辆昵称：" + item.getCarNick());

        ((TextView) helper.getView(R.id.tv_vin)).setText("VIN：" + item.getVin());

        ((TextView) helper.getView(R.id.tv_plate)).setText("车牌号：" + item.getPlateNumber());
        ImageUtils.bindImageView((ImageView) helper.getView(R.id.iv_cat_pic), item.getCarTypeImageUrl());
        // The mark shows only on a non-empty DIN match; the else branches hide it again on
        // recycled rows.
        if (!TextUtils.isEmpty(mCurDin)) {
            if (mCurDin.equals(item.getDin())) {
                helper.getView(R.id.iv_cur_car).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_cur_car).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.iv_cur_car).setVisibility(View.GONE);
        }

        List<CarListResponse.CarListBean.FlowBean> flowlist = item.getFlow();

        // Only the first flow entry is shown. Without one, the quota views are cleared.
        if (flowlist != null && flowlist.size() > 0) {
            CarListResponse.CarListBean.FlowBean flowBean = flowlist.get(0);
            ((ProgressBar) helper.getView(R.id.pb_flow)).setMax(flowBean.getQuota());

            ((ProgressBar) helper.getView(R.id.pb_flow)).setProgress(flowBean.getQuotaBalance());

            ((TextView) helper.getView(R.id.tv_time)).setText(flowBean.getExpirationTime());

            // Quota values are divided by 1024 once to get MB, and divided again when that result
            // reaches 1024. For example, a quota of 512000 shows 500.00MB, while 3145728 gives
            // 3072 and shows 3.00GB. A negative value shows "--".
            double quotaSrc = (double) flowBean.getQuota();
            double quotaBalanceSrc = (double) flowBean.getQuotaBalance();

            double expandNum = 1024;

            double quota = quotaSrc / expandNum;
            double quotaBalance = quotaBalanceSrc / expandNum;

            if (quota < 0) {

                ((TextView) helper.getView(R.id.tv_flow)).setText("--");
            } else if (quota < expandNum) {
                ((TextView) helper.getView(R.id.tv_flow)).setText(String.format("%.2f", quota) + "MB");
            } else {
                ((TextView) helper.getView(R.id.tv_flow)).setText(String.format("%.2f", quota / expandNum) + "GB");
            }

            if (quotaBalance < 0) {

                ((TextView) helper.getView(R.id.tv_residue_flow)).setText("--");
            } else if (quotaBalance < expandNum) {
                ((TextView) helper.getView(R.id.tv_residue_flow)).setText(String.format("%.2f", quotaBalance) + "MB");
            } else {

                ((TextView) helper.getView(R.id.tv_residue_flow)).setText(String.format("%.2f", quotaBalance / expandNum) + "GB");
            }


            // The remaining share, as a percentage, picks the bar colour: above 20 is green, and
            // 20 or below is red. For example, 1000 left of 4000 is 25, so the bar is green. The
            // float casts stop the integer quotas from truncating the quotient to 0.
            float currentWidth = ((float) flowBean.getQuotaBalance() / (float) flowBean.getQuota()) * 100.0f;
            if (currentWidth > 20) {
                ((ProgressBar) helper.getView(R.id.pb_flow)).setProgressDrawable(ResourcesUtils.getDrawable(R.drawable.progress_green));
            } else {
                ((ProgressBar) helper.getView(R.id.pb_flow)).setProgressDrawable(ResourcesUtils.getDrawable(R.drawable.progress_red));
            }
        } else {
            ((ProgressBar) helper.getView(R.id.pb_flow)).setProgress(0);
            ((TextView) helper.getView(R.id.tv_time)).setText("");
            ((TextView) helper.getView(R.id.tv_flow)).setText("--");
            ((TextView) helper.getView(R.id.tv_residue_flow)).setText("--");
        }

        // A new layout manager and adapter are attached on every bind because the row view is
        // recycled between cars.
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_list);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        BuyFlowFlowRecyclerAdapter adapter = new BuyFlowFlowRecyclerAdapter(item.getNotActiveTrafficPackages());

        recyclerView.setAdapter(adapter);

        // These child clicks are delivered, with the row position, through BaseQuickAdapter's
        // item-child click listener.
        helper.addOnClickListener(R.id.fl_root);
        helper.addOnClickListener(R.id.iv_help);
    }
}
