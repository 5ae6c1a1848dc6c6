/*
 * Lets the user edit a car nickname and hands it back to the caller. The text arrives in the
 * nickname extra, and Save returns the trimmed value in the Nickname extra with RESULT_OK, then
 * finishes. Input is filtered like the verification screen's nickname field, and Save adds its own
 * empty and length checks. No presenter is created.
 */
package com.ar.melvono.alfaromeo.binding.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ar.melvono.alfaromeo.binding.R;
import com.ar.melvono.alfaromeo.binding.service.BindingBaseLoadingFlowView;
import com.tencent.cloud.iov.flow.presenter.IPresenter;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;
import com.tencent.cloud.uikit.widget.edittext.SketchLengthFilter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 车辆昵称FlowView
 */
public class BindCarNicknameFlowView extends BindingBaseLoadingFlowView {
    private EditText etNickname;
    private ImageView ivEmpty;
    private Button btnSave;

    public BindCarNicknameFlowView(Activity hostActivity) {
        super(hostActivity);
    }

    public BindCarNicknameFlowView(Activity hostActivity, IContentViewContainer viewContainer) {
        super(hostActivity, viewContainer);
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView(){
        setContentView(R.layout.bind_car_nickname_activity);
        Activity activity = getActivity();
        SystemUiUtils.showActionBar(activity, "车辆昵称")
                .setHomeAsUpListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                });

        etNickname = activity.findViewById(R.id.etNickname);
        ivEmpty = activity.findViewById(R.id.ivEmpty);
        btnSave = activity.findViewById(R.id.btnSave);

        setEditTextLimit(etNickname);

        // The field is prefilled only when the caller passes a non-empty nickname.
        String nickname = activity.getIntent().getStringExtra("nickname");
        if (!TextUtils.isEmpty(nickname)){
            etNickname.setText(nickname);
        }

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed text is checked for emptiness and for a 20-character limit before it
                // is returned; on either failure a toast is shown and the screen stays open.
                String nickname = etNickname.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)){
                    CustomeDialogUtils.showToast(getContext(), "请输入您的车辆昵称");
                    return;
                }
                if (nickname.length() > 20){
                    CustomeDialogUtils.showToast(getContext(), "昵称长度不能超过20");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("Nickname", nickname);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        ivEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the field; the empty replacement passes the filters, since each of them
                // returns an empty result for it.
                etNickname.setText("");
            }
        });
    }

    /**
     * Uses the same space and character filters as the verification screen's nickname field, but
     * the last filter is SketchLengthFilter with 20 instead of a plain LengthFilter.
     */
    private void setEditTextLimit(EditText editText){
        editText.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Only a chunk that is exactly one space is dropped here; spaces inside
                        // longer chunks make the next filter drop the whole chunk.
                        if (source.equals(" ")) {
                            return "";
                        }
                        return null;
                    }
                },
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        String speChat = "[_0-9a-zA-Z一-龥]+";// 过滤除汉字、数字、字母以外的字符
                        Pattern pattern = Pattern.compile(speChat);
                        Matcher matcher = pattern.matcher(source.toString());
                        if (!matcher.matches())  {
                            return "";
                        }
                        return null;
                    }
                },
             new SketchLengthFilter(20)});
    }
}
