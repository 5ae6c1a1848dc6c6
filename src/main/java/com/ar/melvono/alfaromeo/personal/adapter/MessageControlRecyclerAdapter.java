/*
 * Inflates message_control_item_layout rows and looks up their status icon and their title,
 * content and time views. It reports a fixed count of four rows. Binding sets nothing, so each row
 * shows whatever the layout itself holds.
 */
package com.ar.melvono.alfaromeo.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.personal.R;

public class MessageControlRecyclerAdapter extends RecyclerView.Adapter<MessageControlRecyclerAdapter.MyViewHolder> {

    private Context mContext;

    public MessageControlRecyclerAdapter(Context context) {

        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        // Inflating with attachToRoot false lets the RecyclerView add the row itself while keeping
        // the parent's layout params.
        View inflater = LayoutInflater.from(mContext).inflate(R.layout.message_control_item_layout, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(inflater);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int i) {

    }

    @Override
    public int getItemCount() {

        return 4;
    }

    /**
     * Holds the views found once per inflated row, so binding needs no further lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView mPicIV;
        private TextView mTitleTV, mContentTV, mTimeTV;

        public MyViewHolder(View itemView) {
            super(itemView);

            mPicIV = itemView.findViewById(R.id.iv_status);
            mTitleTV = itemView.findViewById(R.id.tv_title);
            mContentTV = itemView.findViewById(R.id.tv_content);
            mTimeTV = itemView.findViewById(R.id.tv_time);
        }
    }
}
