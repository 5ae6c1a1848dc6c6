/*
 * Dialog that inflates uikit_bottom_sheet_dialog, sits full width at the bottom of the screen and
 * sends its three buttons to one listener.
 */
package com.tencent.cloud.uikit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.tencent.cloud.uikit.R;

/**
 * 底部选择框：拍照 / 从相册选择 / 取消（btn_take_photo / btn_photo_album / btn_cancel）
 */
public class BottomSheetDialog extends Dialog {

    private View mView;

    public BottomSheetDialog(Context context) {
        super(context, R.style.uikit_BottomSheetStyle);
        // Kept in mView so setClickListener can find the buttons later.
        mView = LayoutInflater.from(context).inflate(R.layout.uikit_bottom_sheet_dialog, null);
        setContentView(mView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * One listener serves all three buttons, told apart by view id; nothing here dismisses the
     * dialog, so the listener must do it, even for cancel.
     */
    public void setClickListener(View.OnClickListener listener) {
        mView.findViewById(R.id.btn_take_photo).setOnClickListener(listener);
        mView.findViewById(R.id.btn_photo_album).setOnClickListener(listener);
        mView.findViewById(R.id.btn_cancel).setOnClickListener(listener);
    }
}
