/*
 * LineEditText for numeric codes; setting the input type after the parent constructor overrides
 * any inputType given in XML.
 */
package com.tencent.cloud.uikit.widget.edittext;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * 验证码输入框
 */
public class CaptchaEditText extends LineEditText {

    public CaptchaEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
