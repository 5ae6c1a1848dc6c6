/*
 * Shows a personal real-name verification form that is prefilled from a
 * SubmitAuthPersonageInfoRequest carried in the launching Intent, lets the user edit name, sex and
 * ID number, and sends the edited request through the presenter. initView reads the Intent extras,
 * fills the fields and wires the listeners. onClickCommit validates the input, writes it into the
 * shared userInfo object and shows the loading view before calling the presenter. The response
 * arrives in the view callback submitAuthPersonageInfo, which hides the loading view and opens a
 * follow-up screen chosen by isVehicleDetail.
 */
package com.ar.melvono.alfaromeo.binding.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.R;
import com.ar.melvono.alfaromeo.binding.dialog.AloneSelectDialog;
import com.ar.melvono.alfaromeo.binding.modle.bind.PersonalInfoResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.SubmitAuthPersonageInfoRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.UploadIDCardResponse;
import com.ar.melvono.alfaromeo.binding.presenter.IAuthPersonagePresenter;
import com.ar.melvono.alfaromeo.binding.presenter.impl.AuthPersonagePresenter;
import com.ar.melvono.alfaromeo.binding.service.BindingBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.binding.view.IAuthPersonageView;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;

import java.util.ArrayList;

/**
 * 个人实名认证提交信息
 */
public class BindCertificatesCommitFlowView extends BindingBaseLoadingFlowView<IAuthPersonagePresenter> implements IAuthPersonageView, View.OnClickListener {
    private TextView tvIDType;
    private EditText etName;
    private TextView tvSex;
    private EditText etIDCard;
    private TextView mCommitTV;
    /**
     * Read from the "isVehicleDetail" extra, defaulting to false; it picks the screen opened after
     * a successful submit.
     */
    private boolean isVehicleDetail;
    /**
     * Deserialized from the launching Intent and null when that extra is absent; it is both the
     * source of the prefilled values and the object that gets submitted.
     */
    private SubmitAuthPersonageInfoRequest userInfo;
    /**
     * Read from the "from" extra, defaulting to 0, and passed on only by commitIntent.
     */
    private int mFrom;

    public BindCertificatesCommitFlowView(Activity activity) {
        super(activity);
    }

    public BindCertificatesCommitFlowView(Activity activity, IContentViewContainer viewContainer) {
        super(activity, viewContainer);
    }

    @Override
    protected IAuthPersonagePresenter createPresenter() {
        return new AuthPersonagePresenter();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        // The layout is set first so that the findViewById lookups below can resolve its views.
        setContentView(R.layout.bind_certificates_commit_activity);

        final Activity activity = getActivity();
        mFrom = activity.getIntent().getIntExtra("from", 0);
        isVehicleDetail = activity.getIntent().getBooleanExtra("isVehicleDetail", false);
        // The up button only finishes the activity; nothing is submitted.
        SystemUiUtils.showActionBar(activity, "个人实名认证信息").setHomeAsUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        tvIDType = (TextView) activity.findViewById(R.id.tvIDType);
        etName = (EditText) activity.findViewById(R.id.etName);
        tvSex = (TextView) activity.findViewById(R.id.tvSex);
        etIDCard = (EditText) activity.findViewById(R.id.etIDCard);
        mCommitTV = (TextView) activity.findViewById(R.id.tv_commit);
        tvSex.setOnClickListener(this);
        mCommitTV.setOnClickListener(BindCertificatesCommitFlowView.this);
        userInfo = (SubmitAuthPersonageInfoRequest) getActivity().getIntent().getSerializableExtra("SubmitAuthPersonageInfoRequest");
        // Prefilling happens before the text watchers are attached, so these setText calls do not
        // update the commit button's enabled state.
        showView(userInfo);
        // The button is enabled only while both fields are non-empty. The check does not trim, so
        // a name made only of spaces enables it, and onClickCommit then rejects it after trimming.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = etName.getText().toString();
                String id = etIDCard.getText().toString();
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id)) {
                    mCommitTV.setEnabled(true);
                } else {
                    mCommitTV.setEnabled(false);
                }
            }
        });
        // This repeats the name watcher's check, so editing either field keeps the button state in
        // step.
        etIDCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = etName.getText().toString();
                String id = etIDCard.getText().toString();
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id)) {
                    mCommitTV.setEnabled(true);
                } else {
                    mCommitTV.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // This one listener serves both the sex field and the commit button, so the click is
        // routed by view id.
        int i = v.getId();
        if (i == R.id.tvSex) {
            showSelectSexDialog();
        } else if (i == R.id.tv_commit) {
            onClickCommit();
        }
    }

    @Override
    public void getPersonageInfo(BaseResponse<PersonalInfoResponse> response) {

    }

    @Override
    public void uploadIDCard(BaseResponse<UploadIDCardResponse> response) {

    }

    @Override
    public void submitAuthPersonageInfo(BaseResponse response) {
        // A code of 0 counts as success; any other code shows the response's message as a toast
        // and leaves the form open.
        final int ret = response.getCode();
        // Loading is hidden before the branch, so it ends on success and failure alike.
        hideLoadingView();

        if (ret == 0) {
            CustomeDialogUtils.showToast(getActivity(), "认证成功");
            if (isVehicleDetail) {
                vehicleActiveIntent();
            } else {
                commitIntent();
            }

        } else {
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }

    /**
     * With a null request the method returns early and the fields keep their layout defaults.
     */
    private void showView(SubmitAuthPersonageInfoRequest response) {
        if (response == null) {
            return;
        }
        etName.setText(response.getName());
        tvSex.setText(response.getSex());
        etIDCard.setText(response.getId());
        // Each numeric idType maps to one fixed label; for example 2 shows the resident ID card
        // label, while any value outside 1 to 8 shows the prefix with no type.
        switch (response.getIdType()) {
            case 1:
                tvIDType.setText("证件类型：港澳通行证");
                break;
            case 2:
                tvIDType.setText("证件类型：居民身份证");
                break;
            case 3:
                tvIDType.setText("证件类型：其他");
                break;
            case 4:
                tvIDType.setText("证件类型：护照");
                break;
            case 5:
                tvIDType.setText("证件类型：军官证");
                break;
            case 6:
                tvIDType.setText("证件类型：警官证");
                break;
            case 7:
                tvIDType.setText("证件类型：台湾居民往来大陆通行证");
                break;
            case 8:
                tvIDType.setText("证件类型：统一社会信用代码");
                break;
            default:
                tvIDType.setText("证件类型：");
                break;
        }
    }

    /**
     * The two options are passed to the dialog in a Bundle under the "AloneSelectDialog" key,
     * which is also the fragment tag.
     */
    private void showSelectSexDialog() {
        ArrayList<String> selectDatas = new ArrayList<>();
        selectDatas.add("男");
        selectDatas.add("女");

        final AloneSelectDialog dialog = new AloneSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("AloneSelectDialog", selectDatas);
        dialog.setArguments(bundle);
        dialog.show(getActivity().getFragmentManager(), "AloneSelectDialog");
        dialog.setListener(new AloneSelectDialog.OnSelectListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
            }

            @Override
            public void confirm(int from, String value) {
                // The choice only updates the displayed text; it reaches userInfo when
                // onClickCommit reads tvSex.
                tvSex.setText(value);
                dialog.dismiss();
            }
        });
    }

    /**
     * Name and ID are checked in that order after trimming, and the first empty one shows a toast
     * and stops the method. Sex is not validated.
     */
    private void onClickCommit() {
        final String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            CustomeDialogUtils.showToast(getContext(), "请输入姓名");
            return;
        }

        final String IDcard = etIDCard.getText().toString().trim();
        if (TextUtils.isEmpty(IDcard)) {
            CustomeDialogUtils.showToast(getContext(), "请输入证件号码");
            return;
        }

        final String sex = tvSex.getText().toString().trim();
        // When the Intent carried no request, nothing is sent and no message is shown.
        if (userInfo != null) {
            // Edited values are written into the request received from the Intent, so its other
            // fields, such as idType, are submitted unchanged.
            if (!userInfo.getName().equals(name)) {
                userInfo.setName(name);
            }
            if (!userInfo.getId().equals(IDcard)) {
                userInfo.setId(IDcard);
            }
            if (!userInfo.getSex().equals(sex)) {
                userInfo.setSex(sex);
            }
            // The loading view stays up until submitAuthPersonageInfo hides it.
            showLoadingView();
            getPresenter().submitAuthPersonageInfo(userInfo);
        }
    }

    /**
     * This is the success route when isVehicleDetail is false; it forwards mFrom and finishes this
     * activity so that back does not return to the form.
     */
    private void commitIntent() {
        Intent intent = Router.fromPath("/vehicle/nvironment/init");
        intent.putExtra("from", mFrom);
        ActivityUtils.startActivity(getActivity(), intent);
        getActivity().finish();
    }

    private void vehicleListIntent() {
        Intent intent = Router.fromPath("/vehicle/list");
        ActivityUtils.startActivity(getActivity(), intent);
        getActivity().finish();
    }

    /**
     * This is the success route when isVehicleDetail is true, and it also finishes the current
     * activity.
     */
    private void vehicleActiveIntent() {
        Intent intent = Router.fromPath("/vehicle/active");
        ActivityUtils.startActivity(getActivity(), intent);
        getActivity().finish();
    }
}
