/*
 * Shows short toasts and one custom dialog at a time, held in the static sDialog. Each showDialog
 * overload passes null for the parts it lacks down to the eight-argument one, which replaces any
 * earlier dialog with the new one. sDialog stays set until cancleDialog runs.
 */
package com.tencent.cloud.uikit.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.cloud.uikit.R;

/**
 * 提示与对话框。同一时间只有一个对话框；按钮为 tv_left / tv_right，点击交给调用方的监听器，
 * 由调用方通过 cancleDialog() 关闭。文字为空的控件不显示。
 */
public class CustomeDialogUtils {

    /**
     * The dialog now on screen, or null; being static, only one exists across all callers and
     * contexts.
     */
    private static Dialog sDialog;

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, @StringRes int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 两行内容，一个按钮（tv_right）
     */
    public static void showDialog(Context context, String content, String content2, String right,
                                  View.OnClickListener listener) {
        // No title and no left button: tv_title and tv_left get null and so are hidden.
        showDialog(context, null, content, content2, null, null, right, listener);
    }

    /**
     * 两行内容，左右两个按钮
     */
    public static void showDialog(Context context, String content, String content2, String left, String right,
                                  View.OnClickListener listener) {
        showDialog(context, null, content, content2, null, left, right, listener);
    }

    /**
     * 标题和两行内容，左右两个按钮
     */
    public static void showDialog(Context context, String title, String content, String content2, String left,
                                  String right, View.OnClickListener listener) {
        showDialog(context, title, content, content2, null, left, right, listener);
    }

    /**
     * 标题和三行内容，左右两个按钮
     */
    public static void showDialog(Context context, String title, String content, String content2,
                                  String content3, String left, String right, View.OnClickListener listener) {
        // Dismissing first means a second showDialog replaces the open dialog instead of stacking
        // a new one over it.
        cancleDialog();
        View view = LayoutInflater.from(context).inflate(R.layout.custome_dialog_layout, null);
        setText(view, R.id.tv_title, title);
        setText(view, R.id.tv_content, content);
        setText(view, R.id.tv_content_prompt, content2);
        setText(view, R.id.tv_content_other, content3);
        // Both buttons get the same listener, even when hidden; the clicked view's id tells the
        // caller which was tapped.
        setText(view, R.id.tv_left, left).setOnClickListener(listener);
        setText(view, R.id.tv_right, right).setOnClickListener(listener);
        sDialog = new Dialog(context, R.style.DialogStyle);
        // Back presses and outside touches do not close it, so it stays until something calls
        // cancleDialog.
        sDialog.setCancelable(false);
        sDialog.setContentView(view);
        sDialog.show();
    }

    public static void cancleDialog() {
        if (sDialog != null) {
            sDialog.dismiss();
            // Clearing the field makes a repeated call do nothing.
            sDialog = null;
        }
    }

    private static TextView setText(View parent, int id, String text) {
        TextView textView = (TextView) parent.findViewById(id);
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return textView;
    }
}
