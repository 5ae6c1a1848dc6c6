/*
 * LineEditText that, after the parent constructor, sets plain text input with the person-name
 * variation, overriding any XML inputType.
 */
package com.tencent.cloud.uikit.widget.edittext;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * 用户名输入框
 */
public class UserNameEditText extends LineEditText {

    public UserNameEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
    }
}
