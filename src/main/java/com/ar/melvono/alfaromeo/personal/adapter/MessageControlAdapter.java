/*
 * Renders a history of remote vehicle commands. Each row shows the command time, a Chinese title
 * for the resulting state, and an icon plus Chinese text for the outcome. The caller chooses the
 * layout, which must contain tv_time, tv_title, iv_status and tv_content.
 */
package com.ar.melvono.alfaromeo.personal.adapter;

import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.modle.message.MessageControlResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MessageControlAdapter extends BaseQuickAdapter<MessageControlResponse, BaseViewHolder> {
    public MessageControlAdapter(int layoutResId, @Nullable List<MessageControlResponse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageControlResponse item) {
        helper.setText(R.id.tv_time, item.getStringTimestamp());
        // A switch on a String throws NullPointerException for null, so both state and status must
        // be non-null. The states map to titles for flashing lights, doors locked, doors unlocked,
        // engine off and engine started; any other state reads as "other".
        String state = item.getState();
        switch (state) {
            case "ON":
                helper.setText(R.id.tv_title, "闪灯");
                break;
            case "LOCKED":
                helper.setText(R.id.tv_title, "车门上锁");
                break;
            case "UNLOCKED":
                helper.setText(R.id.tv_title, "车门解锁");
                break;
            case "STOPPED":
                helper.setText(R.id.tv_title, "熄火");
                break;
            case "STARTED":
                helper.setText(R.id.tv_title, "启动");
                break;
            default:
                helper.setText(R.id.tv_title, "其他");
                break;
        }
        // Status chooses the icon and text. Not connected, ERROR and NOT_AUTHORIZED all use the
        // fail icon, and ERROR and NOT_AUTHORIZED also share the same "failed" text. TIMEOUT,
        // ONGOING and any unknown status use the exception icon, and an unknown status reads as
        // "abnormal".
        switch (item.getStatus()) {
            case "SUCCESS":
                helper.setImageResource(R.id.iv_status, R.drawable.ic_control_success_big);
                helper.setText(R.id.tv_content, "成功");
                break;
            case "FAIL_VEHICLE_NOT_CONNECTED":
                helper.setImageResource(R.id.iv_status, R.drawable.ic_control_fail_big);
                helper.setText(R.id.tv_content, "车辆未连接");
                break;
            case "ERROR":
                helper.setImageResource(R.id.iv_status, R.drawable.ic_control_fail_big);
                helper.setText(R.id.tv_content, "失败");
                break;
            case "TIMEOUT":
                helper.setImageResource(R.id.iv_status, R.drawable.ic_control_exception_big);
                helper.setText(R.id.tv_content, "超时");
                break;
            case "ONGOING":
                helper.setImageResource(R.id.iv_status, R.drawable.ic_control_exception_big);
                helper.setText(R.id.tv_content, "正在执行中");
                break;
            case "NOT_AUTHORIZED":
                helper.setImageResource(R.id.iv_status, R.drawable.ic_control_fail_big);
                helper.setText(R.id.tv_content, "失败");
                break;
            default:
                helper.setImageResource(R.id.iv_status, R.drawable.ic_control_exception_big);
                helper.setText(R.id.tv_content, "异常");
                break;

        }
    }
}
