// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview): a bottom dialog with
// one WheelView of the items; returnData() hands the wheel's current index to the select listener.
// With a custom layout, its WheelView (id "options1", else the first one) is used, or one is added.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> {

    private final OptionsPickerBuilder mBuilder;
    private final Dialog mDialog;
    private final View mContentView;
    private final WheelView mWheel;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        mBuilder = builder;
        Context context = builder.context;
        // The picker is always a Dialog here, whatever builder.isDialog says; the library shows it
        // inside the activity's decor view unless isDialog is set.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(builder.cancelable);
        mDialog.setCanceledOnTouchOutside(builder.cancelable);
        if (builder.layoutRes != 0) {
            mContentView = LayoutInflater.from(context).inflate(builder.layoutRes, null);
            if (builder.customListener != null) {
                builder.customListener.customLayout(mContentView);
            }
        } else {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            // The default layout here is a single OK button that returns the data and dismisses;
            // the library's default layout also has a cancel button and a title.
            Button confirm = new Button(context);
            confirm.setText(android.R.string.ok);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnData();
                    dismiss();
                }
            });
            root.addView(confirm);
            mContentView = root;
        }
        mWheel = findOrAddWheel(context);
        // Only cyclic1 and bgColor are applied from the builder; because bgColor defaults to -1,
        // which is the opaque white int, that one color can never be set explicitly.
        mWheel.setCyclic(builder.cyclic1);
        if (builder.bgColor != -1) {
            mContentView.setBackgroundColor(builder.bgColor);
        }
        mDialog.setContentView(mContentView);
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setGravity(Gravity.BOTTOM);
            mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private WheelView findOrAddWheel(Context context) {
        int id = context.getResources().getIdentifier("options1", "id", context.getPackageName());
        View named = id != 0 ? mContentView.findViewById(id) : null;
        if (named instanceof WheelView) {
            return (WheelView) named;
        }
        WheelView first = findWheel(mContentView);
        if (first != null) {
            return first;
        }
        WheelView wheel = new WheelView(context);
        ((ViewGroup) mContentView).addView(wheel, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return wheel;
    }

    private static WheelView findWheel(View view) {
        if (view instanceof WheelView) {
            return (WheelView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WheelView found = findWheel(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void setPicker(final List<T> items) {
        mWheel.setAdapter(new WheelAdapter<T>() {
            @Override
            public int getItemsCount() {
                return items.size();
            }

            @Override
            public T getItem(int index) {
                return items.get(index);
            }

            @Override
            public int indexOf(T o) {
                return items.indexOf(o);
            }
        });
    }

    public void returnData() {
        if (mBuilder.optionsSelectListener != null) {
            mBuilder.optionsSelectListener.onOptionsSelect(mWheel.getCurrentItem(), 0, 0, mContentView);
        }
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
