/*
 * Shows a bottom-anchored dialog with one non-cyclic wheel of strings, taken from the fragment
 * arguments under the key "AloneSelectDialog". The wheel's selection is copied into position.
 * Confirm passes that index and its string to the OnSelectListener, and Cancel calls cancel;
 * neither button dismisses the dialog itself. isCancel and isTouchCancel both return false.
 */
package com.ar.melvono.alfaromeo.binding.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.R;
import com.ar.melvono.alfaromeo.binding.adapter.BindCarAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.tencent.cloud.iov.common.dialog.BaseDialogFragment;

import java.util.List;

public class AloneSelectDialog extends BaseDialogFragment {
    WheelView wvStore;
    TextView tvCancle;
    TextView tvConfirm;
    /**
     * Index of the wheel's current item. It starts at 0 and changes only when the user scrolls, so
     * confirming without scrolling picks the first entry.
     */
    private int position;
    private List<String> contents;
    private OnSelectListener listener;

    @Override
    public int getLayoutID() {
        return R.layout.dialog_bind_car_store_select;
    }

    @Override
    public void initView() {
        wvStore = view.findViewById(R.id.wvStore);
        tvCancle = view.findViewById(R.id.tv_cancle);
        tvConfirm = view.findViewById(R.id.tv_complete);

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancel();
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // A null list yields an empty string, while an empty list makes get(position)
                    // throw.
                    listener.confirm(position, contents!=null?contents.get(position):"");
                }
            }
        });

        position = 0;
        // Arguments must be set before the view is built; without them bundle is null and the next
        // call throws.
        Bundle bundle = getArguments();
        contents = bundle.getStringArrayList("AloneSelectDialog");
        initWheelView(contents);
    }


    private void initWheelView(List<String> contents) {
        BindCarAdapter adapter = new BindCarAdapter(contents);
        wvStore.setTextColorCenter(Color.parseColor("#262626"));
        wvStore.setTextColorOut(Color.parseColor("#A6A6A6"));
        wvStore.setTextSize(17);
        wvStore.setCyclic(false);
        wvStore.setAdapter(adapter);
        wvStore.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                position = index;
            }
        });
    }


    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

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

    public interface OnSelectListener {
        void cancel();

        void confirm(int position, String area);
    }
}
