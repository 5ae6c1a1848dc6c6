/*
 * Box input with six boxes unless android:maxLength sets another count, taking text with the
 * capital-characters flag. When the last box fills, BoxEditText calls onInputComplete, which
 * passes this view and the text to the listener set through setInputCompleteListener, or does
 * nothing if none is set.
 */
package com.tencent.cloud.uikit.widget.pincode;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * 车牌号（省份和城市代码之后的部分）方格输入，格数取 android:maxLength，默认 6
 */
public class MyPlateEditText extends BoxEditText {

    private inputCompleteListener mInputCompleteListener;

    public MyPlateEditText(Context context, AttributeSet attrs) {
        super(context, attrs, 6);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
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
        void inputComplete(MyPlateEditText view, String content);
    }
}
