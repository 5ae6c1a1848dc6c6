/*
 * The constructor reads the label colour once into mTextPaint; onDraw paints the image first and
 * the content description over it, so a new description appears when the view next redraws.
 */
package com.tencent.cloud.uikit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.tencent.cloud.uikit.R;

/**
 * 图片按钮：在图片上居中写出 android:contentDescription（颜色取 android:textColor，默认 text_color_primary），
 * 占位图只是色块时，按钮也有一个说明用途的字。
 */
public class LabelImageView extends AppCompatImageView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only a resource reference counts; a literal colour value or a missing attribute gives 0
        // and so the default colour.
        int color = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID_NS, "textColor", 0);
        mTextPaint.setColor(ContextCompat.getColor(context, color == 0 ? R.color.text_color_primary : color));
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence label = getContentDescription();
        if (label != null) {
            // Centres the text's ascent-to-descent box: height 100, ascent -28 and descent 8 give
            // a baseline of 60, placing the text's middle at 50.
            float baseline = (getHeight() - mTextPaint.descent() - mTextPaint.ascent()) / 2;
            canvas.drawText(label.toString(), getWidth() / 2f, baseline, mTextPaint);
        }
    }
}
