/*
 * Shows a car's not-yet-active traffic packages, one own_flow_flow_item_layout row each, with
 * name, effective date, expiry date and monthly traffic. BuyFlowCarRecyclerAdapter2 creates one of
 * these per car row from that car's list.
 */
package com.ar.melvono.alfaromeo.personal.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.ar.melvono.alfaromeo.personal.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BuyFlowFlowRecyclerAdapter extends BaseQuickAdapter<CarListResponse.CarListBean.NotActiveTrafficPackagesBean,BaseViewHolder>{


    /**
     * A null list is accepted; BaseQuickAdapter then starts with no rows.
     */
    public BuyFlowFlowRecyclerAdapter(@Nullable List<CarListResponse.CarListBean.NotActiveTrafficPackagesBean> data) {
        super(R.layout.own_flow_flow_item_layout, data);
    }

    /**
     * Each getter's value goes straight into setText, so the monthly traffic is shown as returned,
     * with no unit conversion.
     */
    @Override
    protected void convert(BaseViewHolder helper, CarListResponse.CarListBean.NotActiveTrafficPackagesBean item) {

        ((TextView) helper.getView(R.id.tv_flow_name)).setText(item.getTrafficPackageName());
        ((TextView) helper.getView(R.id.tv_effective_time)).setText(item.getEffectiveDate());
        ((TextView) helper.getView(R.id.tv_expire_time)).setText(item.getExpireDate());
        ((TextView) helper.getView(R.id.tv_traffic)).setText(item.getMonthlyTraffic());
    }
}
