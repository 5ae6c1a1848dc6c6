/*
 * EditText that adds one TextWatcher in its constructor and passes each onTextChanged call on to
 * the listener from setTextChangeListener, when there is one.
 */
package com.tencent.cloud.uikit.widget.edittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 下划线输入框，输入变化时通知 OnTextChangeListener
 */
public class LineEditText extends AppCompatEditText {

    /**
     * Read on every change, so it can be set, replaced or cleared with null at any time; earlier
     * changes are not replayed.
     */
    private OnTextChangeListener mTextChangeListener;

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text set from code arrives here too, not only typing.
                if (mTextChangeListener != null) {
                    mTextChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setTextChangeListener(OnTextChangeListener listener) {
        mTextChangeListener = listener;
    }

    public interface OnTextChangeListener {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }
}
