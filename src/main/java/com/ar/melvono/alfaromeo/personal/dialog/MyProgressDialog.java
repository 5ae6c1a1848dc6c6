/*
 * Dialog showing a progress bar with a percentage label; setCurrentProgress updates both once the
 * layout exists.
 */
package com.ar.melvono.alfaromeo.personal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.R;

/**
 * Download progress of an app update: a bar and its percentage.
 */
public class MyProgressDialog extends Dialog {

    private ProgressBar mProgressBar;
    private TextView mProgressTV;

    public MyProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_progress_dialog);
        mProgressBar = findViewById(R.id.pb_progress);
        mProgressTV = findViewById(R.id.tv_progress);
    }

    /**
     * @param progress 0..100
     */
    public void setCurrentProgress(int progress) {
        // The views are looked up only in onCreate, which runs when the dialog is first shown, so
        // earlier calls are ignored.
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
            // Example: 42 shows as "42%".
            mProgressTV.setText(progress + "%");
        }
    }
}
