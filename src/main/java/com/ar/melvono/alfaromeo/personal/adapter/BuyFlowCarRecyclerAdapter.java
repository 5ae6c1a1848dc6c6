/*
 * Lists the user's cars in buy_flow_car_item_layout rows with nickname, VIN, plate, model and
 * model image, and marks the car whose DIN equals mCurDin. A tap on a row's ll_item goes to a
 * ViewClickListener with the row index. Callers set the car list and the current DIN through the
 * setters and register the listener. Neither setter notifies the RecyclerView, so callers must
 * trigger the refresh themselves.
 */
package com.ar.melvono.alfaromeo.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.ar.melvono.alfaromeo.personal.R;
import com.tencent.cloud.iov.util.image.ImageUtils;

import java.util.List;

public class BuyFlowCarRecyclerAdapter extends RecyclerView.Adapter<BuyFlowCarRecyclerAdapter.MyViewHolder> {

    private Context mContext;

    /**
     * DIN of the car to mark as current; null or empty marks no row.
     */
    private String mCurDin;
    /**
     * Must be set before the RecyclerView first asks for items, because getItemCount reads its
     * size directly.
     */
    private List<CarListResponse.CarListBean> mCarList;

    private ViewClickListener mListener;

    public BuyFlowCarRecyclerAdapter(Context context) {

        mContext = context;
    }

    public void setmCarList(List<CarListResponse.CarListBean> mCarList) {
        this.mCarList = mCarList;
    }

    public void setmCurDin(String mCurDin) {
        this.mCurDin = mCurDin;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        View inflater = LayoutInflater.from(mContext).inflate(R.layout.buy_flow_car_item_layout, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(inflater);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int i) {

        CarListResponse.CarListBean car = mCarList.get(i);
        viewHolder.mNickTV.setText("车辆昵称：" + car.getCarNick());
        viewHolder.mVinTV.setText("VIN：" + car.getVin());
        viewHolder.mPlateTV.setText("车牌号：" + car.getPlateNumber());
        viewHolder.mNameTV.setText(car.getCarType());
        ImageUtils.bindImageView(viewHolder.mCarPicIV, car.getCarTypeImageUrl());
        // The iv_cur_car mark shows only when mCurDin is non-empty and equals this car's DIN.
        // Every other case hides it, which also resets rows that were recycled from the current
        // car.
        if (!TextUtils.isEmpty(mCurDin)) {
            if (mCurDin.equals(car.getDin())) {
                viewHolder.mPicIV.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mPicIV.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mPicIV.setVisibility(View.GONE);
        }

        // A new listener is made on each bind and keeps the index from bind time; that index
        // changes only when the row is bound again.
        OnViewClick clickListener = new OnViewClick(i);

        viewHolder.mItemLL.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {

        return mCarList.size();
    }

    public void setViewClickListener(ViewClickListener listener) {

        mListener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView mPicIV, mCarPicIV;
        private TextView mNameTV, mVinTV, mPlateTV, mNickTV;

        private LinearLayout mItemLL;

        public MyViewHolder(View itemView) {
            super(itemView);

            mPicIV = itemView.findViewById(R.id.iv_cur_car);
            mCarPicIV = itemView.findViewById(R.id.iv_cat_pic);
            mNameTV = itemView.findViewById(R.id.tv_name);
            mVinTV = itemView.findViewById(R.id.tv_vin);
            mPlateTV = itemView.findViewById(R.id.tv_plate);
            mNickTV = itemView.findViewById(R.id.tv_nick);
            mItemLL = itemView.findViewById(R.id.ll_item);
        }
    }

    /**
     * Receives the adapter index of the tapped car row.
     */
    public interface ViewClickListener {

        void carItemAction(int position);
    }

    private class OnViewClick implements View.OnClickListener {

        private int position;

        public OnViewClick(int i) {
            position = i;
        }

        @Override
        public void onClick(View view) {

            // Only taps on ll_item are forwarded, and mListener must be registered before the
            // first tap.
            if (view.getId() == R.id.ll_item) {

                mListener.carItemAction(position);
            }

        }
    }

}
