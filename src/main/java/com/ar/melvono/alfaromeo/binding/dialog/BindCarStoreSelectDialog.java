/*
 * Shows a single wheel of store names that the caller passes in the fragment arguments under the
 * key "BindCarStoreSelectDialog". If that list is missing or empty, the wheel shows one
 * placeholder entry. The wheel's listener keeps the selected index, and confirm reports that
 * index, not the store name, through OnBindCarStoreSelectListener.
 */
package com.ar.melvono.alfaromeo.binding.dialog;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.R;
import com.ar.melvono.alfaromeo.binding.adapter.BindCarAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.tencent.cloud.iov.common.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店选择
 */
public class BindCarStoreSelectDialog extends BaseDialogFragment {
    WheelView wvStore;
    TextView tvCancle;
    TextView tvConfirm;

    private OnBindCarStoreSelectListener listener;

    /**
     * Index into the argument list. It stays 0 when the placeholder entry is shown.
     */
    private int position;


    @Override
    public int getLayoutID() {
        return R.layout.dialog_bind_car_store_select;
    }

    @Override
    public void initView() {
        wvStore = (WheelView) view.findViewById(R.id.wvStore);
        tvCancle = (TextView) view.findViewById(R.id.tv_cancle);
        tvConfirm = (TextView) view.findViewById(R.id.tv_complete);


        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.cancel();
                }
            }
        });


        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Only the index is sent, so the caller maps it back to its own list. With the
                    // placeholder, confirm still reports 0 even though no store exists.
                    listener.confirm(position);
                }
            }
        });

        // Reset before the wheel is built so a confirm without scrolling selects the first item.
        position = 0;
        List<String> strings = getArguments().getStringArrayList("BindCarStoreSelectDialog");
        // A null or empty list is replaced by a one-item list holding the no-store text, so the
        // wheel is never empty.
        if (strings == null || strings.isEmpty()) {
            strings = new ArrayList<>();
            strings.add("暂无门店");
        }
        initWheelView(strings);
    }


    private void initWheelView(List<String> strings) {

        BindCarAdapter adapter = new BindCarAdapter(strings);

        wvStore.setTextColorCenter(Color.parseColor("#262626"));
        wvStore.setTextColorOut(Color.parseColor("#A6A6A6"));
        wvStore.setTextSize(17f);
        wvStore.setCyclic(false);
        wvStore.setAdapter(adapter);

        // Each scroll stop overwrites position, so confirm always sends the last index the wheel
        // settled on.
        wvStore.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                position = index;
            }
        });


    }

    public interface OnBindCarStoreSelectListener {
        void cancel();

        void confirm(int position);
    }


    public void setListener(OnBindCarStoreSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Same bottom gravity and non-cancel flags as the plate dialog, reported to the base class.
     */
    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public boolean isTouchCancel() {
        return false;
    }
}
