/*
 * Base for box-style code inputs: the text lives in the EditText, but onDraw paints one outlined
 * box per allowed character with that character centred in it. The constructor fixes the box
 * count, caps the length at it, hides background and cursor, and watches edits to redraw and to
 * call the subclass's onInputComplete. onMeasure sizes the view to fit every box.
 */
package com.tencent.cloud.uikit.widget.pincode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.tencent.cloud.uikit.R;

/**
 * 方格输入框：一格一个字符，格数取 android:maxLength（未设置时用 defaultCount）。
 * 最后一格填满后调用 onInputComplete。
 */
abstract class BoxEditText extends AppCompatEditText {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final int mCount;

    private final float mBoxSize;

    private final float mGap;

    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    BoxEditText(Context context, AttributeSet attrs, int defaultCount) {
        super(context, attrs);
        // Read as a plain integer from android:maxLength; with no attributes the subclass default
        // is used.
        mCount = attrs == null ? defaultCount : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", defaultCount);
        float density = getResources().getDisplayMetrics().density;
        mBoxSize = 44 * density;
        mGap = 8 * density;
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Replaces any filters set from XML, so the length cap matches the box count.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mCount)});
        setBackground(null);
        setCursorVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                // Runs on every edit that leaves exactly mCount characters, so deleting and
                // retyping the last one calls it again.
                if (s.length() == mCount) {
                    onInputComplete(s.toString());
                }
            }
        });
    }

    abstract void onInputComplete(String content);

    public String getContent() {
        return getText().toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Four boxes at density 2 measure 4 × 88 + 3 × 16 = 400 pixels wide and 88 high, before
        // resolveSize applies the parent's limits.
        int width = (int) (mCount * mBoxSize + (mCount - 1) * mGap);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) mBoxSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the EditText's own text drawing is skipped and only the
        // boxes show the content.
        String text = getContent();
        mTextPaint.setTextSize(getTextSize());
        mTextPaint.setColor(getCurrentTextColor());
        // In a narrower width the boxes shrink to fit, half a gap in from each edge. The canvas
        // comes scrolled as far as the edit text has scrolled, so the boxes are drawn that far on.
        float box = Math.min(mBoxSize, (getWidth() - mCount * mGap) / mCount);
        // Four boxes in a 300 pixel view at density 2: (300 − 64) / 4 = 59 pixel boxes, 284 pixels
        // in all, starting 8 in.
        float left = getScrollX() + (getWidth() - (mCount * box + (mCount - 1) * mGap)) / 2;
        float top = getScrollY() + (getHeight() - box) / 2;
        float baseline = top + box / 2 - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        for (int i = 0; i < mCount; i++) {
            // Boxes up to the text length are outlined in color6 and the rest in color7, showing
            // how far input has got.
            mBoxPaint.setColor(ContextCompat.getColor(getContext(), i < text.length() ? R.color.color6 : R.color.color7));
            canvas.drawRect(left, top, left + box, top + box, mBoxPaint);
            if (i < text.length()) {
                canvas.drawText(text.substring(i, i + 1), left + box / 2, baseline, mTextPaint);
            }
            left += box + mGap;
        }
    }
}
