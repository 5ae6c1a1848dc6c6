/*
 * Subclasses supply the layout, gravity and cancel flags. onCreateView sets view before calling
 * initView, so initView can look up child views through it. onStart applies the cancel flags and
 * window placement once the dialog exists.
 */
package com.tencent.cloud.iov.common.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog base: inflates getLayoutID() into view, then calls initView(); the window sits at
 * getGravity() at full width, cancellable as isCancel()/isTouchCancel() say.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected View view;

    public abstract int getLayoutID();

    public abstract void initView();

    public abstract int getGravity();

    public abstract boolean isCancel();

    public abstract boolean isTouchCancel();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature has to be requested before content is set, and onCreateView runs before
        // the fragment puts its view into the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = inflater.inflate(getLayoutID(), container, false);
        initView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Back-key cancelling follows isCancel() and outside-touch cancelling follows
        // isTouchCancel().
        setCancelable(isCancel());
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(isTouchCancel());
        Window window = dialog.getWindow();
        window.setGravity(getGravity());
        // The window fills the screen width and wraps the content height, at the position
        // getGravity() gives.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
