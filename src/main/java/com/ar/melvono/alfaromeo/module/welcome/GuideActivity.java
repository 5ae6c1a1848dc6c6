/*
 * First-run guide screen that shows three full-screen images in a ViewPager, with a
 * privacy-agreement dialog the user cannot cancel shown over them on creation. All buttons, in the
 * dialog and on the pages, go to the activity's onClick. Declining the agreement closes the
 * activity, and accepting it closes only the dialog. Skipping, or entering from the last page,
 * stores the "key_user_guide" flag as true, opens the login screen and finishes this activity.
 * Tapping a marked part of the agreement text opens the protocol screen.
 */
package com.ar.melvono.alfaromeo.module.welcome;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.R;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.iov.util.ResourcesUtils;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseIovActivity implements View.OnClickListener {


    private ViewPager mGuidVP;
    private TextView mIntoTV;
    private TextView mSkipTV;
    private List<Integer> imgIds;
    private Dialog mProtrolDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already set while the base activity's
        // onCreate runs.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity);
        // Must come after setContentView, because initView looks up views from that layout.
        initView();
    }

    private void initView() {
        mGuidVP = findViewById(R.id.vp_guide);
        mIntoTV = findViewById(R.id.tv_into);
        mSkipTV = findViewById(R.id.tv_skip);
        mIntoTV.setOnClickListener(this);
        mSkipTV.setOnClickListener(this);
        // The pages are set up before the dialog is shown, so the pager is ready behind it.
        initData();
        showProtrolDialog();
    }

    private void initData() {
        // List order is page order, and the list size is the page count, three here, which
        // onPageSelected also uses to find the last page.
        imgIds = new ArrayList<>();
        imgIds.add(R.drawable.ic_guide1);
        imgIds.add(R.drawable.ic_guide2);
        imgIds.add(R.drawable.ic_guide3);

        mGuidVP.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgIds.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is a new ImageView that is returned as its own page key. That lets
                // isViewFromObject compare by identity and destroyItem remove the object directly.
                ImageView imageView = new ImageView(GuideActivity.this);
                imageView.setBackgroundResource(imgIds.get(position));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });

        mGuidVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three images the last index is 2, so the enter button shows only on page 2.
                // onPageSelected does not run for the initial page, so the button's starting
                // visibility comes from the layout.
                if (position == imgIds.size() - 1) {
                    mIntoTV.setVisibility(View.VISIBLE);
                } else {
                    mIntoTV.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 显示协议
     */
    private void showProtrolDialog() {
        LayoutInflater layoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // Inflated with no parent; the inner ll_layout view then becomes the dialog's content.
        View inflate = layoutInflater.inflate(R.layout.custome_dialog_layout, null);
        LinearLayout llLayout = inflate.findViewById(R.id.ll_layout);
        TextView title = inflate.findViewById(R.id.tv_title);
        TextView content = inflate.findViewById(R.id.tv_content);
        TextView contentPrompt = inflate.findViewById(R.id.tv_content_prompt);
        TextView left = inflate.findViewById(R.id.tv_left);
        TextView right = inflate.findViewById(R.id.tv_right);

        title.setText("\u4e2a\u4eba\u9690\u79c1\u4fdd\u62a4\u6307\u5f15");
        content.setVisibility(View.GONE);
        contentPrompt.setText("\u6b22\u8fce\u60a8\u4f7f\u7528Alfa Connect\uff01\u6211\u4eec\u5c06\u901a\u8fc7\u300a\u7528\u6237\u534f\u8bae\u4e0e\u9690\u79c1\u653f\u7b56\u300b\u5e2e\u52a9\u60a8\u4e86\u89e3\u6211\u4eec\u6536\u96c6\u3001\u4f7f\u7528\u3001\u5b58\u50a8\u4e2a\u4eba\u4fe1\u606f\u7684\u60c5\u51b5\uff0c\u7279\u522b\u662f\u6211\u4eec\u6240\u91c7\u96c6\u7684\u4e2a\u4eba\u4fe1\u606f\u7c7b\u578b\u4e0e\u7528\u9014\u7684\u5bf9\u5e94\u5173\u7cfb\u3002\u6b64\u5916\uff0c\u60a8\u8fd8\u80fd\u4e86\u89e3\u5230\u60a8\u6240\u4eab\u6709\u7684\u76f8\u5173\u6743\u5229\u53ca\u5b9e\u73b0\u9014\u5f84\u3002\u5982\u60a8\u540c\u610f\uff0c\u8bf7\u70b9\u51fb\u4e0b\u65b9\u201c\u540c\u610f\u201d\u6309\u94ae\u5f00\u59cb\u63a5\u53d7\u6211\u4eec\u7684\u670d\u52a1\u3002");
        left.setText("\u6682\u4e0d\u4f7f\u7528");
        right.setText("\u540c\u610f");
        // The plain text must be set first, because getClickableSpan reads it back from the
        // TextView and wraps it in a span.
        contentPrompt.setText(getClickableSpan(contentPrompt));
        // LinkMovementMethod lets the ClickableSpan receive taps. The transparent highlight hides
        // the background normally drawn behind a tapped span.
        contentPrompt.setMovementMethod(LinkMovementMethod.getInstance());
        contentPrompt.setHighlightColor(Color.TRANSPARENT);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        mProtrolDialog = new Dialog(this, R.style.DialogStyle);
        // Not cancelable, so back presses and outside touches leave the dialog open and the user
        // must press one of its two buttons.
        mProtrolDialog.setCancelable(false);
        mProtrolDialog.setContentView(llLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mProtrolDialog.show();
    }

    private SpannableString getClickableSpan(TextView textView) {
        //监听器
        View.OnClickListener l = new View.OnClickListener() {//用户协议：点击查看
            @Override
            public void onClick(View view) {
                Intent intent = Router.fromPath("/register/protocol");
                ActivityUtils.startActivityForResult(GuideActivity.this, intent);
            }
        };
        //获取文本
        CharSequence text = textView.getText();
        //因为要截取，所以转为Spannable类型
        SpannableString spannableString = new SpannableString(text);
        // Start 23 is inclusive and end 34 is exclusive, so the eleven characters at indices 23 to
        // 33 become tappable. These offsets are tied to the prompt text, and setSpan throws if the
        // text is shorter than 34 characters.
        spannableString.setSpan(new Clickable(l), 23, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_into || id == R.id.tv_skip) {
            // The flag is written before navigating. finish then removes the guide from the back
            // stack, and overridePendingTransition(0, 0) turns off the transition animation.
            TXSharedPreferencesUtils.setBoolean("key_user_guide", true);
            Intent intent = Router.fromPath("/login");
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        } else if (id == R.id.tv_left) {
            // Declining dismisses the dialog and finishes the activity without writing the guide
            // flag.
            mProtrolDialog.dismiss();
            finish();
        } else if (id == R.id.tv_right) {
            // Accepting closes only the dialog. No cancel listener is set, so cancel looks the
            // same to the user as dismiss.
            mProtrolDialog.cancel();
        }
    }

    /**
     * Span that forwards taps to the given listener and draws its text in color6 without the
     * default link underline.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        /**
         * 重写父类点击事件
         */
        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        /**
         * 重写父类updateDrawState方法  我们可以给TextView设置字体颜色,背景颜色等等...
         */

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ResourcesUtils.getColor(R.color.color6));
            ds.setUnderlineText(false);
        }
    }
}
