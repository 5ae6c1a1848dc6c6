/*
 * Feedback form that loads question categories from the presenter, lets the user pick one in a
 * wheel picker, and submits a description with an optional suggestion. Loading happens at onCreate
 * under a loading view; the getQuestionType callback stores the list and builds the picker. The
 * commit button is enabled from two places: the description watcher and the picker's confirm
 * button. Each one checks the condition the other controls, so commit is enabled only after a
 * category is chosen and the description has at least 10 characters. uploadQuestion checks the
 * trimmed description again before sending a FeedbackRequest.
 */
package com.ar.melvono.alfaromeo.personal.view.impl;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.modle.feedback.FeedbackRequest;
import com.ar.melvono.alfaromeo.personal.modle.feedback.FeedbackResponse;
import com.ar.melvono.alfaromeo.personal.observer.PersonalCenterBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.personal.presenter.IFeedbackPresenter;
import com.ar.melvono.alfaromeo.personal.presenter.impl.FeedbackPresenter;
import com.ar.melvono.alfaromeo.personal.view.IFeedbackView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.util.ResourcesUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;

import java.util.List;

/**
 * @描述 意见反馈
 */

public class FeedbackFlowView extends PersonalCenterBaseLoadingFlowView<IFeedbackPresenter> implements IFeedbackView, View.OnClickListener {

    private TextView mContentTV;
    /**
     * Null until the categories arrive. The picker rows and the selected index both refer to this
     * list.
     */
    private List<FeedbackResponse.AllQuestionTypeBean> mAllQuestionList;
    private RelativeLayout mCategoryRL;
    private ImageView mOrientationIV;
    /**
     * Built only when a non-empty category list arrives, so it stays null before then.
     * showQuestionPicker checks the list before using it.
     */
    private OptionsPickerView mQuestionOPV;
    private EditText mDescribeET;
    private EditText mSuggestET;
    private TextView mSuggestNumTV;
    private TextView mDescribeNumTV;
    private TextView mCommitTV;
    private TextView mPromptTV;
    /**
     * Stays null until a category is confirmed. The description watcher uses its emptiness to tell
     * whether a category is chosen.
     */
    private String mQuestionName;
    /**
     * Sent as the request type. It is 0 until a category is confirmed.
     */
    private int mQuestionType;

    @Override
    public void getQuestionType(BaseResponse<FeedbackResponse> response) {
        hideLoadingView();
        handleFeedbackResponse(response);
    }

    @Override
    public void uploadQuestion(BaseResponse Response) {
        hideLoadingView();
        // On success the activity is finished, and the toast below still shows the server message
        // in both cases.
        if (Response.getCode() == 0) {
            getActivity().finish();
        }
        CustomeDialogUtils.showToast(getActivity(), Response.getMsg());
    }

    private void handleFeedbackResponse(BaseResponse<FeedbackResponse> response) {
        if (response.getCode() == 0) {
            mAllQuestionList = response.getData().getAllQuestionType();
            // A null or empty list leaves mQuestionOPV unbuilt, so tapping the category row does
            // nothing.
            if (mAllQuestionList != null && mAllQuestionList.size() > 0) {
                initQuestionPicker();
            }
        } else {
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }


    private void initQuestionPicker() {
        mQuestionOPV = (OptionsPickerView) new OptionsPickerBuilder(getActivity(),
                new OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 is an index into mAllQuestionList, because setPicker below is
                        // given the same list.
                        mQuestionName = mAllQuestionList.get(options1).getName();
                        mQuestionType = mAllQuestionList.get(options1).getType();
                        mContentTV.setText(mQuestionName);
                    }
                })
                .setLayoutRes(R.layout.feedback_type_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView cancel = (TextView) v.findViewById(R.id.tv_cancle);
                        TextView finish = (TextView) v.findViewById(R.id.tv_complete);

                        finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mContentTV.setTextColor(ResourcesUtils.getColor(R.color.color7));
                                // returnData makes the picker report its current position to
                                // onOptionsSelect above. That sets mQuestionName before the
                                // description length is checked below.
                                mQuestionOPV.returnData();
                                mQuestionOPV.dismiss();
                                mOrientationIV.setBackgroundResource(R.drawable.ic_bind_down);
                                // This mirrors the description watcher: a category is now set, so
                                // only the trimmed length of at least 10 is needed to enable
                                // commit.
                                if (mDescribeET.getText().toString().trim().length() >= 10) {
                                    mCommitTV.setEnabled(true);
                                    mCommitTV.setBackgroundResource(R.drawable.round_color6_btn);
                                    mCommitTV.setTextColor(ResourcesUtils.getColor(R.color.text_color_primary));
                                }
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel closes the picker without returnData, so any earlier
                                // selection is kept.
                                mQuestionOPV.dismiss();
                                mOrientationIV.setBackgroundResource(R.drawable.ic_bind_down);
                            }
                        });

                    }
                }).setOutSideCancelable(false)
                .isDialog(false)
                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2.2f)
                .setDividerColor(ResourcesUtils.getColor(R.color.color23))
                .setBgColor(ResourcesUtils.getColor(R.color.color23))
                .build();
        mQuestionOPV.setPicker(mAllQuestionList);
    }


    @Override
    protected IFeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    public FeedbackFlowView(Activity activity) {
        super(activity);
    }

    public FeedbackFlowView(Activity activity, IContentViewContainer container) {
        super(activity, container);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        setContentView(R.layout.feedback_activity);
        final Activity activity = getActivity();
        SystemUiUtils.showActionBar(activity, "意见反馈").setHomeAsUpListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        mContentTV = activity.findViewById(R.id.tv_content);
        mCommitTV = activity.findViewById(R.id.tv_commit);
        mCategoryRL = activity.findViewById(R.id.rl_category);
        mDescribeET = activity.findViewById(R.id.et_describe);
        mSuggestET = activity.findViewById(R.id.et_suggest);
        mDescribeNumTV = activity.findViewById(R.id.tv_describe_num);
        mSuggestNumTV = activity.findViewById(R.id.tv_suggest_num);
        mPromptTV = activity.findViewById(R.id.tv_prompt);
        mOrientationIV = activity.findViewById(R.id.iv_question_orientation);
        // Only an insertion that is exactly one space is dropped; spaces inside longer input pass
        // through.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ")) {
                    return "";
                }
                return null;
            }
        };
        // Both fields share this array. LengthFilter caps each field at 200 characters, which
        // matches the "/200" counters.
        InputFilter[] filters = {new InputFilter.LengthFilter(200), filter};
        mDescribeET.setFilters(filters);
        mSuggestET.setFilters(filters);
        mCategoryRL.setOnClickListener(this);
        mCommitTV.setOnClickListener(this);
        mDescribeET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter and the check below use the untrimmed length. uploadQuestion checks
                // again on the trimmed text.
                mDescribeNumTV.setText(String.valueOf(s.length()) + "/" + "200");
                // For example, 9 characters show the prompt and disable commit. The 10th character
                // hides the prompt, and enables commit only if a category was already confirmed.
                if (s.length() >= 10) {
                    mPromptTV.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(mQuestionName)) {
                        mCommitTV.setEnabled(true);
                        mCommitTV.setBackgroundResource(R.drawable.round_color6_btn);
                        mCommitTV.setTextColor(ResourcesUtils.getColor(R.color.text_color_primary));
                    }
                } else {
                    mPromptTV.setVisibility(View.VISIBLE);
                    mCommitTV.setEnabled(false);
                    mCommitTV.setBackgroundResource(R.drawable.round_btn);
                    mCommitTV.setTextColor(ResourcesUtils.getColor(R.color.color2));
                }
            }
        });
        mSuggestET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mSuggestNumTV.setText(String.valueOf(s.length()) + "/" + "200");
            }
        });
        // Categories are requested once the views are wired, so the loading view covers the screen
        // until getQuestionType is called back.
        getQuestionType();

    }

    private void getQuestionType() {
        showLoadingView();
        getPresenter().getQuestionType();
    }

    private void showQuestionPicker() {
        if (mAllQuestionList != null && mAllQuestionList.size() > 0) {
            mOrientationIV.setBackgroundResource(R.drawable.ic_bind_up);
            mQuestionOPV.show();
        }
    }

    private void uploadQuestion() {
        String describe = mDescribeET.getText().toString().trim();
        String suggest = mSuggestET.getText().toString().trim();
        // An empty or short trimmed description just shows the prompt and returns without sending
        // anything.
        if (TextUtils.isEmpty(describe)) {
            mPromptTV.setVisibility(View.VISIBLE);
            return;
        }
        if (describe.length() < 10) {
            mPromptTV.setVisibility(View.VISIBLE);
            return;
        }
        FeedbackRequest feedbackRequest = new FeedbackRequest();
        feedbackRequest.setType(mQuestionType);
        feedbackRequest.setDescription(describe);
        // The suggestion is optional and is set only when it is non-empty after trimming.
        if (!TextUtils.isEmpty(suggest)) {
            feedbackRequest.setSuggestion(suggest);
        }
        showLoadingView();
        getPresenter().uploadQuestion(feedbackRequest);
    }

    @Override
    public void onClick(View v) {
        // The category row and the commit button share this listener and are told apart by view
        // id.
        int id = v.getId();
        if (id == R.id.rl_category) {
            showQuestionPicker();
        } else if (id == R.id.tv_commit) {
            uploadQuestion();
        }
    }
}
