/*
 * Shows a fixed seven-row personal-center menu in which each row position maps to one icon and one
 * title. A tap on a row's rl_item layout passes that row's position to the listener given to
 * setViewClickListener. The caller tells the entries apart only by that index.
 */
package com.ar.melvono.alfaromeo.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.personal.R;

public class PersonalCenterRecyclerAdapter extends  RecyclerView.Adapter<PersonalCenterRecyclerAdapter.MyViewHolder>{
    private Context mContext;




    public PersonalCenterRecyclerAdapter(Context context){
        this.mContext = context;


    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.personal_center_item_layout,parent,false));
    }

    /**
     * Fixed order: 0 account and security, 1 connectivity data purchase, 2 customer service, 3
     * notification preferences, 4 help, 5 feedback, 6 about; the icon is set as the view
     * background.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if(position == 0){
            holder.mPicIV.setBackgroundResource(R.drawable.ic_personal_security);
            holder.mTitleTV.setText("账号与安全");
        }else if(position == 1){
            holder.mPicIV.setBackgroundResource(R.drawable.ic_personal_wifi);
            holder.mTitleTV.setText("车联网流量购买");
        }else if(position == 2){
            holder.mPicIV.setBackgroundResource(R.drawable.ic_personal_customer);
            holder.mTitleTV.setText("客服中心");
        }else if(position == 3){
            holder.mPicIV.setBackgroundResource(R.drawable.ic_personal_notify);
            holder.mTitleTV.setText("通知偏好设置");
        }else if(position == 4){
            holder.mPicIV.setBackgroundResource(R.drawable.ic_personal_help);
            holder.mTitleTV.setText("帮助说明");
        }else if(position == 5){
            holder.mPicIV.setBackgroundResource(R.drawable.ic_personal_feedback);
            holder.mTitleTV.setText("意见反馈");
        }else if(position == 6){
            holder.mPicIV.setBackgroundResource(R.drawable.ic_personal_setting);
            holder.mTitleTV.setText("关于Alfa Connect");
        }


        // The position sent on click is the same 0 to 6 index that chose the icon and title.
        OnViewClick viewClick = new OnViewClick(position);
        holder.mItemRL.setOnClickListener(viewClick);

    }


    @Override
    public int getItemCount() {
        // Must stay equal to the number of branches in onBindViewHolder; a row past them would
        // keep a recycled holder's old icon and title.
        return 7;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout mItemRL;
        private ImageView mPicIV;
        private TextView mTitleTV;

        public MyViewHolder(View itemView) {
            super(itemView);
            mItemRL = (RelativeLayout)itemView.findViewById(R.id.rl_item);
            mPicIV = (ImageView)itemView.findViewById(R.id.iv_pic);
            mTitleTV = (TextView)itemView.findViewById(R.id.tv_title);

        }
    }

    /**
     * Receives the tapped row index from OnViewClick.
     */
    private ViewClickListener mListener;

    public void setViewClickListener(ViewClickListener l){
        this.mListener = l;
    }

    public interface ViewClickListener {
        void itemAction(int position);
    }

    /**
     * Forwards a click only when it comes from the rl_item view.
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
