/*
 * Binds one purchasable traffic package per row into buy_flow_item_layout, showing its price, its
 * total volume in GB and a short name. It also registers ll_buy as a child click, so the host's
 * item-child listener handles the purchase tap.
 */
package com.ar.melvono.alfaromeo.personal.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.modle.flow.FlowResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BuyFlowBaseRecyclerAdapter extends BaseQuickAdapter<FlowResponse.BodyBean, BaseViewHolder> {

    public BuyFlowBaseRecyclerAdapter(Context context) {

        super(R.layout.buy_flow_item_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FlowResponse.BodyBean item) {

        double num = item.getTraffic();

        ((TextView) helper.getView(R.id.tv_price)).setText(item.getMarketPrice());

        String unit = item.getUnit();
        int unitForTime = item.getServiceLifeUnit();

        // Volume is first put in MB: unit "M" is kept as is, "G" is multiplied by 1024, and any
        // other unit leaves 0. It is then scaled by the service life when the life unit is 1, or
        // by 12 × life when it is 2. For example, 2 G with life unit 2 and life 1 gives 2048 × 12
        // = 24576 MB, shown as 24.0GB.
        double numNew = 0;

        if (unit.equals("M")) {
            numNew = num;
        } else if (unit.equals("G")) {
            numNew = num * 1024;
        }

        if (unitForTime == 1) {
            numNew *= item.getServiceLife();
        } else if (unitForTime == 2) {
             numNew *= 12 * item.getServiceLife();
        }

        ((TextView) helper.getView(R.id.tv_title)).setText((double)numNew/1024 + "GB");

        String title = item.getTrafficPackageName();

        // A name that contains a space shows its second space-separated word, so "Plan Month"
        // shows "Month"; any other name is shown whole.
        if(title.contains(" ")) {
            ((TextView) helper.getView(R.id.tv_time)).setText(title.split(" ")[1]);
        }else{
            ((TextView) helper.getView(R.id.tv_time)).setText(item.getTrafficPackageName());
        }


        helper.addOnClickListener(R.id.ll_buy);
    }
}
