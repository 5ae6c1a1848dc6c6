/*
 * Lets the user edit their nickname: the field starts with the current nick from
 * PersonalInfoUtils, and input filters restrict what can be typed. On confirm, the trimmed text is
 * checked and sent as a ModifyPersonalInfoRequest through the presenter. The presenter then calls
 * modifyPersonalInfoResponse, which hides the loading view and either closes the screen on code 0
 * or shows the server's message.
 */
package com.ar.melvono.alfaromeo.personal.view.impl;

import android.app.Activity;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.modle.account.ModifyPersonalInfoRequest;
import com.ar.melvono.alfaromeo.personal.observer.PersonalCenterBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.personal.presenter.IModifyPersonalInfoPresenter;
import com.ar.melvono.alfaromeo.personal.presenter.impl.ModifyPersonalInfoPresenter;
import com.ar.melvono.alfaromeo.personal.utils.PersonalInfoUtils;
import com.ar.melvono.alfaromeo.personal.view.IModifyPersonalInfoView;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.util.ResourcesUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;
import com.tencent.cloud.uikit.widget.edittext.SketchLengthFilter;
import com.tencent.cloud.uikit.widget.edittext.UserNameEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModifyNickFlowView extends PersonalCenterBaseLoadingFlowView<IModifyPersonalInfoPresenter> implements IModifyPersonalInfoView {
    private ImageView mClearIV;
    private TextView mCommitTV;
    private UserNameEditText mNickET;

    public ModifyNickFlowView(Activity activity) {
        super(activity);
    }

    public ModifyNickFlowView(Activity activity, IContentViewContainer contentContainer) {
        super(activity, contentContainer);
    }

    @Override
    protected IModifyPersonalInfoPresenter createPresenter() {
        return new ModifyPersonalInfoPresenter();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initView();
    }

    private void initView() {
        setContentView(R.layout.modify_nick_activity);
        final Activity activity = getActivity();
        // The action bar's up arrow finishes the activity without saving.
        SystemUiUtils.showActionBar(activity, "修改昵称").setHomeAsUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // The views are looked up through the activity, so this must come after setContentView has
        // placed the layout.
        mCommitTV = (TextView) activity.findViewById(R.id.tv_sure);
        mClearIV = (ImageView) activity.findViewById(R.id.iv_clear);
        mNickET = (UserNameEditText) activity.findViewById(R.id.et_nick);
        mNickET.setTextColor(ResourcesUtils.getColor(R.color.color7));
        // The filters are installed before setText, so the stored nick also passes through them
        // when it is shown in the field.
        setEditTextLimit(mNickET);
        mNickET.setText(PersonalInfoUtils.getInstance().getPersonalInfo().getNick());
        mClearIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNickET.setText("");
            }
        });
        mCommitTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before it is checked, so surrounding whitespace never
                // reaches the request.
                String nick = mNickET.getText().toString().trim();

                if (TextUtils.isEmpty(nick)) {
                    CustomeDialogUtils.showToast(getContext(), "请输入昵称");

                    return;
                }

                // The upper bound of 20 is the same value given to SketchLengthFilter when the
                // filters are set.
                if (nick.length() < 1 || nick.length() > 20) {
                    CustomeDialogUtils.showToast(getContext(), "请输入1-20位的昵称");

                    return;
                }

                // The loading view stays up until modifyPersonalInfoResponse hides it.
                showLoadingView();

                ModifyPersonalInfoRequest request = new ModifyPersonalInfoRequest();
                request.setNick(nick);

                getPresenter().modifyPersonalInfo(request);
            }
        });
    }

    @Override
    public void modifyPersonalInfoResponse(BaseResponse baseResponse) {
        int code = baseResponse.getCode();

        hideLoadingView();

        // Only code 0 closes the screen; any other code keeps the screen open with the server
        // message, so the user can retry.
        switch (code) {
            case 0:
                CustomeDialogUtils.showToast(getContext(), "昵称修改成功");

                getActivity().finish();

                break;

            default:
                CustomeDialogUtils.showToast(getContext(), baseResponse.getMsg());

                break;
        }
    }

    /**
     * The filters run in order: blank removal, character check, then the 20 length limit.
     */
    private void setEditTextLimit(EditText editText) {
        InputFilter blankFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only an inserted chunk that is exactly one space is dropped. A pasted "a b"
                // passes this filter but is rejected by the next one, because space is not in its
                // character class.
                if (source.equals(" ")) {
                    return "";
                }
                return null;
            }
        };

        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Each inserted chunk must consist only of underscore, digits, Latin letters or
                // characters in U+4E00–U+9FA5. One bad character rejects the whole paste.
                Pattern pattern = Pattern.compile("[_0-9a-zA-Z\u4E00-\u9fa5]+");
                Matcher matcher = pattern.matcher(source.toString());

                // Returning "" discards the insertion and null keeps it. On a deletion the source
                // is empty, so the match fails and "" is returned; that is the same empty
                // replacement, so deleting still works.
                if (!matcher.matches()) {
                    return "";
                }

                return null;
            }
        };

        editText.setFilters(new InputFilter[]{blankFilter, inputFilter, new SketchLengthFilter(20)});
    }
}
