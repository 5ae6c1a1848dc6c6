/*
 * Provides four swipeable message rows from message_notify_item_layout. Taps on the row body and
 * on its delete button go to a ViewClickListener with the row index. The view holder implements
 * SlideSwapAction, handing over mItemRL and a fixed action width. Binding only attaches listeners;
 * the text views and the read marker are looked up but never filled.
 */
package com.ar.melvono.alfaromeo.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.widget.slideswaphelper.SlideSwapAction;
import com.tencent.cloud.uikit.utils.DisplayUtils;

public class MessageNotifyRecyclerAdapter extends RecyclerView.Adapter<MessageNotifyRecyclerAdapter.MyViewHolder> {

    private Context mContext;

    private ViewClickListener mListener;

    public MessageNotifyRecyclerAdapter(Context context) {

        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        View inflater = LayoutInflater.from(mContext).inflate(R.layout.message_notify_item_layout, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(inflater);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int i) {

        // One listener per bind is shared by the row and the delete button, and it keeps the
        // bind-time index until the row is bound again. onClick tells the two apart by view id.
        OnViewClick clickListener = new OnViewClick(i);

        viewHolder.mItemRL.setOnClickListener(clickListener);

        viewHolder.mDeleteTV.setOnClickListener(clickListener);
    }

    public void setViewClickListener(ViewClickListener listener) {

        mListener = listener;
    }

    @Override
    public int getItemCount() {

        return 4;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements SlideSwapAction {

        private RelativeLayout mItemRL;
        private TextView mTitleTV, mContentTV, mTimeTV, mDeleteTV;
        private View mReadView;

        public MyViewHolder(View itemView) {
            super(itemView);

            mItemRL = itemView.findViewById(R.id.rv_item);
            mTitleTV = itemView.findViewById(R.id.tv_title);
            mContentTV = itemView.findViewById(R.id.tv_content);
            mTimeTV = itemView.findViewById(R.id.tv_time);
            mDeleteTV = itemView.findViewById(R.id.tv_delete);
            mReadView = itemView.findViewById(R.id.v_status);
        }

        /**
         * Returns 69 dp converted to pixels using the delete view's context.
         */
        @Override
        public float getActionWidth() {
            return DisplayUtils.dp2px(mDeleteTV.getContext(), 69.0f);
        }

        /**
         * Returns the row body mItemRL rather than the whole item view.
         */
        @Override
        public View ItemView() {
            return mItemRL;
        }
    }

    /**
     * Both callbacks receive the adapter index captured when the row was bound.
     */
    public interface ViewClickListener {

        void itemAction(int position);

        void deleteAction(int position);
    }

    private class OnViewClick implements View.OnClickListener {

        private int position;

        public OnViewClick(int i) {
            position = i;
        }

        @Override
        public void onClick(View view) {

            // rv_item and tv_delete clicks are forwarded. mListener must be set before the first click, or
            // the call throws.
            if (view.getId() == R.id.rv_item) {

                mListener.itemAction(position);
            } else if (view.getId() == R.id.tv_delete) {

                mListener.deleteAction(position);
            }

        }
    }
}
