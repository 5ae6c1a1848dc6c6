/*
 * Asks the user why a car is being unbound, using four radio buttons. The right button turns the
 * checked button into a reason text and a code from "1" to "4" and passes both to
 * SelectedListener.onConfirm. The left button calls onCancel. Unlike the picker dialogs, it
 * reports true for both cancel flags and uses centre gravity.
 */
package com.ar.melvono.alfaromeo.binding.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.R;
import com.tencent.cloud.iov.common.dialog.BaseDialogFragment;

public class UnbindCarDialog extends BaseDialogFragment {

    private RadioButton rbAssigned;
    private RadioButton rbScrap;
    private RadioButton rbUsedCar;
    private RadioButton rbElse;
    private TextView tvLeft;
    private TextView tvRight;
    private SelectedListener listener;

    @Override
    public int getLayoutID() {
        return R.layout.layout_unbind_car;
    }

    @Override
    public void initView() {
        rbAssigned = (RadioButton) view.findViewById(R.id.rbAssigned);
        rbScrap = (RadioButton) view.findViewById(R.id.rbScrap);
        rbUsedCar = (RadioButton) view.findViewById(R.id.rbUsedCar);
        rbElse = (RadioButton) view.findViewById(R.id.rbElse);
        tvLeft = (TextView) view.findViewById(R.id.tvLeft);
        tvRight = (TextView) view.findViewById(R.id.tvRight);

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no button is checked, both values stay empty strings and are still passed to
                // onConfirm.
                String reason = "";
                String reasonCode = "";
                // Checked in a fixed order, and the first checked button wins. For example, if
                // rbScrap is checked, the result is the scrap text with code "2".
                if (rbAssigned.isChecked()) {
                    reason = "车辆过户";
                    reasonCode = "1";
                } else if (rbScrap.isChecked()) {
                    reason = "车辆报废";
                    reasonCode = "2";
                } else if (rbUsedCar.isChecked()) {
                    reason = "二手车交易";
                    reasonCode = "3";
                } else if (rbElse.isChecked()) {
                    reason = "其他";
                    reasonCode = "4";
                }

                if (listener != null) {
                    listener.onConfirm(reason, reasonCode);
                }
            }
        });
    }

    /**
     * Centre gravity and true for both cancel flags are returned to BaseDialogFragment.
     */
    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public boolean isCancel() {
        return true;
    }

    @Override
    public boolean isTouchCancel() {
        return true;
    }

    public void setListener(SelectedListener listener) {
        this.listener = listener;
    }

    /**
     * onCancel has no data; onConfirm receives the reason text and its numeric code as strings.
     */
    public interface SelectedListener {
        void onCancel();

        void onConfirm(String reason, String reasonCode);
    }

}
