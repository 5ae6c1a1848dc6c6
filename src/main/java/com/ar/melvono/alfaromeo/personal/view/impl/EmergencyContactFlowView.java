/*
 * Edits one emergency-contact field, chosen by the intent's "from" extra: 7 edits the name, 8
 * edits the phone number. The mode decides which edit box is shown, which text listener turns the
 * save button on and off, and which request field is filled. onCreate builds the views and reads
 * the mode, then attaches listeners. Saving shows the loading view and passes a
 * ModifyPersonalInfoRequest to the presenter. modifyPersonalInfoResponse hides the loading view,
 * shows a toast, and closes the screen only when the code is 0.
 */
package com.ar.melvono.alfaromeo.personal.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.modle.account.ModifyPersonalInfoRequest;
import com.ar.melvono.alfaromeo.personal.observer.PersonalCenterBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.personal.presenter.IModifyPersonalInfoPresenter;
import com.ar.melvono.alfaromeo.personal.presenter.impl.ModifyPersonalInfoPresenter;
import com.ar.melvono.alfaromeo.personal.view.IModifyPersonalInfoView;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.util.PatternMatchingUtils;
import com.tencent.cloud.iov.util.ResourcesUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;
import com.tencent.cloud.uikit.widget.edittext.LineEditText;
import com.tencent.cloud.uikit.widget.edittext.SketchLengthFilter;
import com.tencent.cloud.uikit.widget.edittext.TelephoneEditText;
import com.tencent.cloud.uikit.widget.edittext.UserNameEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @描述 紧急联系人界面
 */

public class EmergencyContactFlowView extends PersonalCenterBaseLoadingFlowView<IModifyPersonalInfoPresenter> implements IModifyPersonalInfoView {

    private TextView mSaveTV;
    private UserNameEditText mNameET;
    private TelephoneEditText mPhoneET;
    private ImageView mClearIV;
    private TextView mContentTV;
    /**
     * Mode read from the "from" extra. It is 0 when the extra is absent, and then no text listener
     * is attached and the title stays empty.
     */
    private int mFrom;
    private TextView tvPrompt;

    @Override
    protected IModifyPersonalInfoPresenter createPresenter() {
        return new ModifyPersonalInfoPresenter();
    }

    public EmergencyContactFlowView(Activity activity) {
        super(activity);
    }

    public EmergencyContactFlowView(Activity activity, IContentViewContainer container) {
        super(activity, container);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        setContentView(R.layout.emergency_contact_activity);
        final Activity activity = getActivity();
        mSaveTV = activity.findViewById(R.id.tv_save);
        mContentTV = (TextView) activity.findViewById(R.id.tv_content);
        mClearIV = activity.findViewById(R.id.iv_clear);
        mNameET = activity.findViewById(R.id.et_contact_name);
        mPhoneET = activity.findViewById(R.id.et_contact_phone);
        tvPrompt = activity.findViewById(R.id.tv_prompt);
        mPhoneET.setTextColor(ResourcesUtils.getColor(R.color.color7));
        mNameET.setTextColor(ResourcesUtils.getColor(R.color.color7));
        Intent intent = activity.getIntent();
        // This must be read before initListener runs, because initListener chooses which text
        // listener to attach from mFrom.
        mFrom = intent.getIntExtra("from", 0);
        setEditTextLimit(mNameET);
        initListener();
        String name = "";
        // Name mode fills mNameET from the "name" extra and shows the prompt. Phone mode hides
        // mNameET, shows mPhoneET and fills it from the "phone" extra.
        if (mFrom == 7) {
            name = "紧急联系人姓名";
            mContentTV.setText("请输入紧急联系人姓名");
            String contact_name = getActivity().getIntent().getStringExtra("name");
            mNameET.setText(contact_name);
            tvPrompt.setVisibility(View.VISIBLE);
        } else if (mFrom == 8) {
            name = "紧急联系人手机号";
            mContentTV.setText("请输入紧急联系人手机号");
            mNameET.setVisibility(View.GONE);
            mPhoneET.setVisibility(View.VISIBLE);
            String phone_number = getActivity().getIntent().getStringExtra("phone");
            mPhoneET.setText(phone_number);
            tvPrompt.setVisibility(View.GONE);
        }
        // The up button only finishes the activity, so unsaved edits are dropped.
        SystemUiUtils.showActionBar(activity, name).setHomeAsUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    private void initListener() {
        mClearIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both boxes, whichever one is visible.
                mNameET.setText("");
                mPhoneET.setText("");
            }
        });
        mSaveTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSave();
            }
        });
        if (mFrom == 7) {
            mNameET.setTextChangeListener(new LineEditText.OnTextChangeListener() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Editable editable = mNameET.getText();
                    String str = editable.toString().trim();
                    // The cursor end is saved here so it can be put back after the check below.
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    // characters from ' ' to 'z' count as one, all others as two
                    int charaCount = 0;
                    for (int i = 0; i < str.length(); i++) {
                        char c = str.charAt(i);
                        if (c >= 32 && c <= 122)
                            charaCount++;
                        else
                            charaCount += 2;
                    }
                    // The weighted length must be between 4 and 20. For example, "Li" counts 2 and
                    // disables save, while two CJK characters count 2+2=4 and enable it. Because
                    // the text is trimmed, leading and trailing spaces do not count.
                    if (charaCount > 20 || charaCount < 4) {
                        mSaveTV.setEnabled(false);
                    } else {
                        mSaveTV.setEnabled(true);
                    }
                    Selection.setSelection(editable, selEndIndex);
                }
            });
        } else if (mFrom == 8) {
            mPhoneET.setTextChangeListener(new LineEditText.OnTextChangeListener() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String mobileText = mPhoneET.getText().toString();
                    // Save stays enabled only while PatternMatchingUtils accepts the current text.
                    boolean phoneNumberCorrect = PatternMatchingUtils.isTelephoneCorrect(mobileText);
                    mSaveTV.setEnabled(phoneNumberCorrect);
                }
            });
        }
    }

    private void handleSave() {
        ModifyPersonalInfoRequest modifyPersonalInfoRequest = new ModifyPersonalInfoRequest();
        // Only the field for the current mode is set on the request; the other fields are left
        // untouched.
        if (mFrom == 7) {
            modifyPersonalInfoRequest.setEmergencyContactPerson(mNameET.getText().toString().trim());
        } else if (mFrom == 8) {
            modifyPersonalInfoRequest.setEmergencyContactNumber(mPhoneET.getText().toString().trim());
        }
        // The loading view stays up until modifyPersonalInfoResponse hides it.
        showLoadingView();
        getPresenter().modifyPersonalInfo(modifyPersonalInfoRequest);
    }

    @Override
    public void modifyPersonalInfoResponse(BaseResponse response) {
        int code = response.getCode();
        hideLoadingView();
        // Code 0 shows a toast for the current mode and closes the screen. Any other code shows
        // the server message and keeps the screen open, so the user can retry.
        if (code == 0) {
            if (mFrom == 7) {
                CustomeDialogUtils.showToast(getContext(), "紧急联系人姓名设置成功");
            } else if (mFrom == 8) {
                CustomeDialogUtils.showToast(getContext(), "紧急联系人手机号设置成功");
            }
            getActivity().finish();
        } else {
            CustomeDialogUtils.showToast(getContext(), response.getMsg());
        }
    }

    private void setEditTextLimit(EditText editText) {
        // rejects spaces, anything but letters, digits, '_' and CJK characters, and limits the length
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only an insertion that is exactly one space is dropped. Spaces inside longer
                // pasted text reach the next filter.
                if (source.equals(" ")) {
                    return "";
                }
                return null;
            }
        }, new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // matches() needs the whole inserted text to fit the pattern, so a paste with one
                // disallowed character is rejected in full. A deletion has an empty source and
                // also gets "", which leaves the deletion in place.
                Pattern emoji = Pattern.compile("[_0-9a-zA-Z\u4e00-\u9fa5]+");
                Matcher emojiMatcher = emoji.matcher(source.toString());
                if (!emojiMatcher.matches())
                    return "";
                return null;
            }
        }, new SketchLengthFilter(20)});
    }
}
