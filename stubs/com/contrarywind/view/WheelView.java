// Stand-in for Android-PickerView's WheelView (com.contrarywind): a scroll wheel built on
// android.widget.NumberPicker showing the adapter's items; a user's change reaches the OnItemSelectedListener.
package com.contrarywind.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Here the wheel is an android.widget.NumberPicker showing string values, unlike the library's
 * WheelView, which is a custom View that draws its items itself.
 */
public class WheelView extends NumberPicker {

    private WheelAdapter mAdapter;
    private boolean mCyclic = true;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        int count = adapter.getItemsCount();
        String[] values = new String[Math.max(count, 1)];
        values[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = adapter.getItem(i);
            values[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item);
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        setValue(0);
        setWrapSelectorWheel(mCyclic);
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    public void setCurrentItem(int currentItem) {
        setValue(currentItem);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setTextColorCenter(int textColorCenter) {
        // This takes effect only on API 29 and later, where NumberPicker gained setTextColor; on
        // older devices the color is dropped, unlike the library wheel.
        if (Build.VERSION.SDK_INT >= 29) {
            setTextColor(textColorCenter);
        }
    }

    /**
     * The color is ignored in this stub; the library's wheel uses it for the items outside the
     * centre.
     */
    public void setTextColorOut(int textColorOut) {
    }

    public void setTextSize(float size) {
        if (Build.VERSION.SDK_INT >= 29) {
            super.setTextSize(getResources().getDisplayMetrics().density * size);
        }
    }

    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onItemSelected(newVal);
            }
        });
    }
}
