/*
 * LineEditText that, after the parent constructor, switches input to the phone class, overriding
 * any XML inputType.
 */
package com.tencent.cloud.uikit.widget.edittext;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * 手机号输入框
 */
public class TelephoneEditText extends LineEditText {

    public TelephoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
    }
}
