/*
 * Shows each car in a list as a row with its nickname, VIN and plate, a marker on the row whose
 * din equals mCurDin, and a progress bar for the first data-flow package's remaining quota. The
 * car list must be set with setmCarList before the RecyclerView asks for rows, because
 * getItemCount reads its size directly. Both setters only store values, so the caller refreshes
 * the adapter after calling them. A tap on a row's rl_item view is passed, with the position the
 * row was bound at, to the listener given to setViewClickListener.
 */
package com.ar.melvono.alfaromeo.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.ar.melvono.alfaromeo.personal.R;
import com.tencent.cloud.iov.util.ResourcesUtils;

import java.util.List;

public class OwnFlowRecyclerAdapter extends  RecyclerView.Adapter<OwnFlowRecyclerAdapter.MyViewHolder>{
    private Context mContext;
    /**
     * Held by reference, as given to setmCarList; its size is the row count.
     */
    private List<CarListResponse.CarListBean> mCarList;
    /**
     * Din of the car to mark; when null or empty, no row shows the marker.
     */
    private String mCurDin;

    public OwnFlowRecyclerAdapter(Context context){
        this.mContext = context;
    }

    /**
     * Only stores the reference and notifies nothing, so a later notifyDataSetChanged is needed
     * for rows to change.
     */
    public void setmCarList(List<CarListResponse.CarListBean> mCarList) {
        this.mCarList = mCarList;
    }

    public void setmCurDin(String din){
        this.mCurDin = din;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, since RecyclerView attaches
        // the view itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.own_flow_item_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CarListResponse.CarListBean carBean = mCarList.get(position);
        holder.mNickTV.setText("车辆昵称："+carBean.getCarNick());
        holder.mVinTV.setText("VIN："+carBean.getVin());
        holder.mPlateTV.setText("车牌号："+carBean.getPlateNumber());
        // A new listener is made on every bind and holds the position of that bind, replacing the
        // listener from any earlier bind of this recycled view.
        holder.itemView.findViewById(R.id.rl_item).setOnClickListener(new OnViewClick(position));
        // Visibility is set on every path because holders are reused; a recycled row would
        // otherwise keep the previous car's marker.
        if(!TextUtils.isEmpty(mCurDin)){
            if(mCurDin.equals(carBean.getDin())){
                holder.mPicIV.setVisibility(View.VISIBLE);
            }else{
                holder.mPicIV.setVisibility(View.GONE);
            }

        }else{
            holder.mPicIV.setVisibility(View.GONE);
        }

        // Only the first flow entry is shown; any further entries are ignored.
        List<CarListResponse.CarListBean.FlowBean> flowBean = carBean.getFlow();
        if (flowBean != null && flowBean.size() > 0) {
            CarListResponse.CarListBean.FlowBean curFlow = flowBean.get(0);
            holder.mFlowPB.setMax(curFlow.getQuota());
            holder.mFlowPB.setProgress(curFlow.getQuotaBalance());
            holder.mFlowTV.setText(curFlow.getQuota()+"MB");
            holder.mTimeTV.setText(curFlow.getExpirationTime());
            holder.mResidueFlowTV.setText(curFlow.getQuotaBalance()+"MB");
            // Float division keeps the fraction; for example, quota 500 and balance 80 give 0.16,
            // so 16 percent, which selects red, while balance 150 gives 30 percent and green.
            // Exactly 20 percent is red, and a zero quota gives NaN (red) for a zero balance or
            // Infinity (green) otherwise.
            float temp = (float) curFlow.getQuotaBalance()/(float)curFlow.getQuota();
            float percent = temp * 100;
            if(percent > 20){
                holder.mFlowPB.setProgressDrawable(ResourcesUtils.getDrawable(R.drawable.progress_green));
            }else{
                holder.mFlowPB.setProgressDrawable(ResourcesUtils.getDrawable(R.drawable.progress_red));
            }

        } else {
            // Texts and progress are cleared for a recycled row; the max and progress drawable
            // keep whatever the last car set.
            holder.mFlowPB.setProgress(0);
            holder.mFlowTV.setText("");
            holder.mTimeTV.setText("");
            holder.mResidueFlowTV.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return mCarList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private ImageView mPicIV;
        private TextView mNameTV;
        private TextView mVinTV;
        private TextView mPlateTV;
        private TextView mNickTV;
        private TextView mFlowTV;
        private TextView mTimeTV;
        private TextView mResidueFlowTV;
        private ProgressBar mFlowPB;

        public MyViewHolder(View itemView) {
            super(itemView);
            mPicIV = (ImageView)itemView.findViewById(R.id.iv_cur_car);
            mNameTV = (TextView)itemView.findViewById(R.id.tv_name);
            mVinTV = (TextView)itemView.findViewById(R.id.tv_vin);
            mPlateTV = (TextView)itemView.findViewById(R.id.tv_plate);
            mNickTV = (TextView)itemView.findViewById(R.id.tv_nick);
            mFlowTV = (TextView)itemView.findViewById(R.id.tv_flow);
            mTimeTV = (TextView)itemView.findViewById(R.id.tv_time);
            mResidueFlowTV = (TextView)itemView.findViewById(R.id.tv_residue_flow);
            mFlowPB = (ProgressBar) itemView.findViewById(R.id.pb_flow);


        }
    }

    private ViewClickListener mListener;

    public void setViewClickListener(ViewClickListener l){
        this.mListener = l;
    }

    public interface ViewClickListener {
        void itemAction(int position);
    }

    /**
     * Forwards only clicks whose view id is rl_item, passing the stored position rather than a
     * fresh adapter position.
     */
    private class OnViewClick implements View.OnClickListener {
        private int position;
        public OnViewClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.rl_item) {
                mListener.itemAction(position);
            }
        }
    }

}
