/*
 * Numeric box input, four boxes by default, whose onInputComplete passes this view and the full
 * text to the listener from setInputCompleteListener; with no listener the completed input is
 * dropped, and a listener set later gets no earlier completions.
 */
package com.tencent.cloud.uikit.widget.pincode;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * 数字方格输入（PIN 码、验证码），格数取 android:maxLength，默认 4
 */
public class PinCodeEditText extends BoxEditText {

    private inputCompleteListener mInputCompleteListener;

    public PinCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs, 4);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void setInputCompleteListener(inputCompleteListener listener) {
        mInputCompleteListener = listener;
    }

    @Override
    void onInputComplete(String content) {
        if (mInputCompleteListener != null) {
            mInputCompleteListener.inputComplete(this, content);
        }
    }

    public interface inputCompleteListener {
        void inputComplete(PinCodeEditText view, String content);
    }
}
