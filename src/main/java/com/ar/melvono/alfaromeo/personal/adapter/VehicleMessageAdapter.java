/*
 * Binds cars to rows from a layout and list the caller passes in. Each row shows the car type with
 * the nickname in parentheses, and its reminder view is toggled by whether the car's remindCount
 * is above zero.
 */
package com.ar.melvono.alfaromeo.personal.adapter;

import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.ar.melvono.alfaromeo.personal.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @Desc: 车辆消息界面
 **/
public class VehicleMessageAdapter extends BaseQuickAdapter<CarListResponse.CarListBean,BaseViewHolder> {

    public VehicleMessageAdapter(int layoutResId, @Nullable List<CarListResponse.CarListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarListResponse.CarListBean item) {
        // Type "T" and nickname "N" give the label "T(N)".
        helper.setText(R.id.tvName,item.getCarType()+"("+item.getCarNick()+")");
        // setGone gets true only for a positive count; zero and negative counts both get false.
        if(item.getRemindCount()>0){
            helper.setGone(R.id.tvRemind,true);
        }else {
            helper.setGone(R.id.tvRemind,false);
        }
    }
}
