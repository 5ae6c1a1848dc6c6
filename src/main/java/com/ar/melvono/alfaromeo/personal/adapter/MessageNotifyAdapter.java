/*
 * Binds notification messages to a layout the caller chooses, showing title, body text and time.
 * It toggles the v_status marker from the remind flag and reports taps on rv_item as child clicks.
 */
package com.ar.melvono.alfaromeo.personal.adapter;

import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.modle.message.MessageCenterNotifyResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MessageNotifyAdapter extends BaseQuickAdapter<MessageCenterNotifyResponse, BaseViewHolder> {

    public MessageNotifyAdapter(int layoutResId, @Nullable List<MessageCenterNotifyResponse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageCenterNotifyResponse item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContext());
        helper.setText(R.id.tv_time, item.getStringTimestamp());
        // isRemind is passed through as setGone's visibility argument, so the marker follows the
        // flag on every bind, including recycled rows.
        if (item.isRemind()) {
            helper.setGone(R.id.v_status, true);
        } else {
            helper.setGone(R.id.v_status, false);
        }

        helper.addOnClickListener(R.id.rv_item);
    }
}
