/*
 * Renders one row per vehicle record in a RecyclerView. addData swaps in a new list and forces a
 * full rebind. onBindViewHolder turns the numeric availability status into the badge text and
 * background, and into whether the select icon and the front image are shown. It also fills the
 * name, nickname, VIN, picture and a dotted plate number, and sends taps on the row and on the
 * select icon to an optional ViewClickListener along with that row's position and record.
 * getItemCount reports zero until a list has been set.
 */
package com.ar.melvono.alfaromeo.binding.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.R;
import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.tencent.cloud.iov.util.image.ImageUtils;

import java.util.List;

public class VehicleListRecyclerAdapter extends RecyclerView.Adapter<VehicleListRecyclerAdapter.MyViewHolder>{

    private Context mContext;
    private ViewClickListener mListener;
    /**
     * Stays null until addData runs, and getItemCount treats null as an empty list. The caller's
     * list is kept by reference, so later changes to it show up only after another notify.
     */
    private List<CarListResponse.CarListBean> beanList;

    public VehicleListRecyclerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the whole list rather than appending to it, and notifyDataSetChanged rebinds every
     * visible row.
     */
    public void addData(List<CarListResponse.CarListBean> produceBeans) {
        beanList = produceBeans;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.vehicle_list_item_layout,parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final CarListResponse.CarListBean bean = beanList.get(position);

        // Every branch sets the select icon, badge background, badge text and front image, because
        // a recycled holder keeps whatever the previous row left behind. Only status 2 makes the
        // select icon visible, so only those rows can fire settingCurCar.
        switch (bean.getAvailableStatus()){
            //车辆状态 车联网状态:0(未认证),1(认证中),2(已认证),3(已绑定),4(认证失败)
            case 0:
                holder.mCarSelectIV.setVisibility(View.GONE);
                holder.mStatusTV.setBackgroundResource(R.drawable.round_color20_btn);
                holder.mStatusTV.setText("未认证");
                holder.ivCarFront.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.mCarSelectIV.setVisibility(View.GONE);
                holder.mStatusTV.setBackgroundResource(R.drawable.round_color29_btn);
                holder.mStatusTV.setText("认证中");
                holder.ivCarFront.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.mCarSelectIV.setVisibility(View.VISIBLE);
                holder.mStatusTV.setBackgroundResource(R.drawable.round_color28_btn);
                holder.mStatusTV.setText("已认证");
                holder.ivCarFront.setVisibility(View.GONE);
                break;
            case 3:
                holder.mCarSelectIV.setVisibility(View.GONE);
                holder.mStatusTV.setBackgroundResource(R.drawable.round_color20_btn);
                holder.mStatusTV.setText("已绑定");
                holder.ivCarFront.setVisibility(View.GONE);
                break;
            case 4:
                holder.mCarSelectIV.setVisibility(View.GONE);
                holder.mStatusTV.setBackgroundResource(R.drawable.round_color6_btn);
                holder.mStatusTV.setText("认证失败");
                holder.ivCarFront.setVisibility(View.VISIBLE);
                break;
            // Any code outside 0 to 4 gets no badge: background resource 0 clears the background
            // and the text is empty.
            default:
                holder.mCarSelectIV.setVisibility(View.GONE);
                holder.mStatusTV.setBackgroundResource(0);
                holder.mStatusTV.setText("");
                holder.ivCarFront.setVisibility(View.VISIBLE);
                break;
        }

        holder.mBrandTV.setText(bean.getCarType());
        holder.mNickTV.setText("车辆昵称："+bean.getCarNick());
        holder.mVinTV.setText("VIN："+bean.getVin());

        ImageUtils.bindImageView(holder.mCarIV,bean.getCarTypeImageUrl());

        // Insert a separator dot after the plate's prefix
        if(!TextUtils.isEmpty(bean.getPlateNumber())){
            StringBuilder builder = new StringBuilder(bean.getPlateNumber());
            // A seven-character plate gets the dot after two characters, and any other length gets
            // it after three. For example, "AB12345" becomes "AB·12345" and "ABC1234X" becomes
            // "ABC·1234X". A plate shorter than three characters makes insert(3) throw.
            if(builder.length() == 7){
                builder.insert(2, "·");
            }else {
                builder.insert(3, "·");
            }
            holder.mPlateTV.setText("车牌号："+builder.toString());
        }else {
            holder.mPlateTV.setText("车牌号："+"");
        }

        // Both listeners are replaced on each bind and capture that bind's position and record.
        // mListener is read at tap time, so a listener set after binding still receives the taps.
        holder.mCarSelectIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener != null){
                    mListener.settingCurCar(position, bean);
                }
            }
        });

        holder.mVehicleLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener != null){
                    mListener.detail(position, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return beanList == null ? 0 : beanList.size();
    }

    /**
     * Looks up the row's views once, so binding does not search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView mCarIV, ivCarFront;
        private ImageView mCarSelectIV;
        private TextView mBrandTV, mStatusTV, mNickTV, mPlateTV, mVinTV;
        private LinearLayout mVehicleLL;

        public MyViewHolder(View view) {
            super(view);

            mCarIV = view.findViewById(R.id.iv_cat_pic);
            ivCarFront = view.findViewById(R.id.ivCarFront);
            mCarSelectIV = view.findViewById(R.id.iv_status);
            mBrandTV = view.findViewById(R.id.tv_name);
            mStatusTV = view.findViewById(R.id.tv_status);
            mPlateTV = view.findViewById(R.id.tv_plate);
            mNickTV = view.findViewById(R.id.tv_nick);
            mVinTV = view.findViewById(R.id.tv_vin);

            mVehicleLL = view.findViewById(R.id.ll_vehicle);
        }
    }

    public void setViewClickListener(ViewClickListener listener) {
        mListener = listener;
    }

    /**
     * detail is fired by a tap on the whole row, and settingCurCar by a tap on the select icon.
     */
    public interface ViewClickListener{
        void detail(int position, CarListResponse.CarListBean bean);
        void settingCurCar(int position, CarListResponse.CarListBean bean);
    }

}
