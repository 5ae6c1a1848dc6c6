/*
 * Drives the enterprise real-name authentication form: it loads any existing enterprise record,
 * backfills the fields, and lets the user pick area, enterprise type and industry type through
 * dialogs. It also captures two documents by camera or gallery, uploads each file to cloud
 * storage, and reports the resulting address to the presenter. Presenter callbacks (the
 * IAuthEnterpriseView methods) hide the loading view and update the fields and the two upload
 * flags. onClickNext checks all of that state in a fixed order before submitting, and a successful
 * submit routes to the personal authentication screen.
 */
package com.ar.melvono.alfaromeo.binding.view.impl;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.R;
import com.ar.melvono.alfaromeo.binding.dialog.AloneSelectDialog;
import com.ar.melvono.alfaromeo.binding.dialog.BindCarAreaSelectDialog;
import com.ar.melvono.alfaromeo.binding.modle.bind.EnterpriseInfoResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.EnterpriseTypeResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.IndustryTypeResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.SubmitAuthEnterpriseInfoRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.UploadAuthorizationRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.UploadLicenseRequest;
import com.ar.melvono.alfaromeo.binding.presenter.IAuthEnterprisePresenter;
import com.ar.melvono.alfaromeo.binding.presenter.impl.AuthEnterprisePresenter;
import com.ar.melvono.alfaromeo.binding.service.BindingBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.binding.uitl.photo.PhotoListener;
import com.ar.melvono.alfaromeo.binding.uitl.photo.PhotoUtils;
import com.ar.melvono.alfaromeo.binding.view.IAuthEnterpriseView;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.kernel.service.TXStorageService;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.iov.util.SHAUtils;
import com.tencent.cloud.iov.util.image.ImageUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;
import com.tencent.cloud.uikit.widget.dialog.BottomSheetDialog;
import com.tencent.tac.storage.StorageResultListener;
import com.tencent.tac.storage.TACStorageReference;
import com.tencent.tac.storage.TACStorageTaskSnapshot;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 企业实名认证信息提交页面
 */
public class BindEnterpriseCertificatesFlowView
        extends BindingBaseLoadingFlowView<IAuthEnterprisePresenter>
        implements IAuthEnterpriseView, View.OnClickListener {

    private EditText etName;//请输入企业名称
    private TextView tvArea;//省/市
    private EditText etSite;//详细地址
    private TextView tvEnterpriseType;//企业类型
    private TextView tvIndustryType;//行业类型
    private EditText etID;//企业证件号：统一社会代码
    private ImageView ivLicense;//营业执照
    private LinearLayout llLicense;
    private ImageView ivAuthorization;//授权书
    private LinearLayout llAuthorization;
    private TextView tvNext;

    /**
     * Holds the selected enterprise type code; tvEnterpriseType only shows the matching display
     * name, and validation checks this code, not the label.
     */
    private String enterpriseType;
    private String industryType;
    /**
     * Read from the launching intent in initView and only passed on to the next screen in
     * authIntent.
     */
    private boolean isVehicleDetail;

    /**
     * photoType takes one of these two values so the storage upload callback knows which presenter
     * request to send.
     */
    private final int PHOTO_TYPE_LICENSE = 0;
    private final int PHOTO_TYPE_AUTHORIZATION = 1;
    private final int PERMISSIONS = 2;

    /**
     * Set on each document click and read later in the asynchronous upload callback.
     */
    private int photoType;
    /**
     * Kept from the photo result so the upload callbacks can show the local image once the server
     * accepts it.
     */
    private Uri photoUri;

    /**
     * Filled either from the existing record in setView or from the area dialog; submission needs
     * all four to be non-empty.
     */
    private String provinceName;
    private String provinceCode;
    private String cityName;
    private String cityCode;

    /**
     * True only after the presenter confirms an upload, or when an existing record is loaded;
     * onClickNext blocks submission while either is false.
     */
    private boolean uploadLicenseIsSucceed;
    private boolean uploadAuthorizationIsSucceed;

    public BindEnterpriseCertificatesFlowView(Activity activity) {
        super(activity);
    }

    public BindEnterpriseCertificatesFlowView(Activity activity, IContentViewContainer container) {
        super(activity, container);
    }

    @Override
    protected IAuthEnterprisePresenter createPresenter() {
        return new AuthEnterprisePresenter();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, so the presenter from createPresenter is presumably in place
        // when initView calls getPresenter.
        initView();
    }

    //处理拍照或相册选择的返回结果
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Not an override, so it only runs when the activity's results are passed to it; the
        // listener stores the URI and starts the storage upload of that file path.
        PhotoUtils.getInstance().handleActivityResult(getActivity(), requestCode, resultCode, data, new PhotoListener() {
            @Override
            public void complete(Uri uri, File file) {
                photoUri = uri;
                BindEnterpriseCertificatesFlowView.this.uploadData(uri.getPath());
            }
        });
    }

    private void initView() {
        setContentView(R.layout.bind_enterprise_certificates_activity);
        final Activity activity = getActivity();

        SystemUiUtils.showActionBar(activity, "企业实名认证").setHomeAsUpListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                });

        // Defaults to false when the extra is missing.
        isVehicleDetail = activity.getIntent().getBooleanExtra("isVehicleDetail", false);

        etName = activity.findViewById(R.id.etName);
        tvArea = activity.findViewById(R.id.tvArea);
        etSite = activity.findViewById(R.id.etSite);
        tvEnterpriseType = activity.findViewById(R.id.tvEnterpriseType);
        tvIndustryType = activity.findViewById(R.id.tvIndustryType);
        etID = activity.findViewById(R.id.etID);
        ivLicense = activity.findViewById(R.id.ivLicense);
        llLicense = activity.findViewById(R.id.llLicense);
        ivAuthorization = activity.findViewById(R.id.ivAuthorization);
        llAuthorization = activity.findViewById(R.id.llAuthorization);
        tvNext = activity.findViewById(R.id.tvNext);


        tvArea.setOnClickListener(this);
        tvEnterpriseType.setOnClickListener(this);
        tvIndustryType.setOnClickListener(this);
        llLicense.setOnClickListener(this);
        llAuthorization.setOnClickListener(this);
        tvNext.setOnClickListener(this);

        // The loading view stays up until getEnterpriseInfo answers, on both success and error.
        showLoadingView();
        getPresenter().getEnterpriseInfo();
    }

    @Override
    public void onClick(View v) {
        // The type pickers fetch their option list from the presenter on every click; the matching
        // callback then opens the selection dialog.
        if (v.getId() == R.id.tvArea) {
            showSelectAreaDialog();
        } else if (v.getId() == R.id.tvEnterpriseType) {
            showLoadingView();
            getPresenter().getEnterpriseType();
        } else if (v.getId() == R.id.tvIndustryType) {
            showLoadingView();
            getPresenter().getIndustryType();
        } else if (v.getId() == R.id.llLicense) {
            photoType = PHOTO_TYPE_LICENSE;
            checkPermission();
        } else if (v.getId() == R.id.llAuthorization) {
            photoType = PHOTO_TYPE_AUTHORIZATION;
            checkPermission();
        } else if (v.getId() == R.id.tvNext) {
            onClickNext();
        }
    }

    //获取企业类型回调
    @Override
    public void getEnterpriseType(BaseResponse<List<EnterpriseTypeResponse>> response) {
        // The same callback serves both backfill and selection, decided by whether the label is
        // still empty while a code is held.
        hideLoadingView();
        if (response.getCode() == 0) {
            // Backfill case: setView stored a code but no label yet; the matching name is looked
            // up in the returned list.
            if (TextUtils.isEmpty(tvEnterpriseType.getText().toString()) && !TextUtils.isEmpty(enterpriseType)) {//信息回填
                for (EnterpriseTypeResponse data : response.getData()) {
                    if (enterpriseType.equals(data.getEnterpriseCode())) {
                        tvEnterpriseType.setText(data.getEnterpriseName());
                        break;
                    }
                }
                // If the stored code is not in the list, the code is cleared so onClickNext asks
                // the user to choose a type.
                if (TextUtils.isEmpty(tvEnterpriseType.getText().toString())) {
                    enterpriseType = null;
                }
            } else {
                // Selection case: names are added in response order, so the dialog's position maps
                // straight back into response.getData().
                ArrayList<String> list = new ArrayList<>();
                for (EnterpriseTypeResponse data : response.getData()) {
                    list.add(data.getEnterpriseName());
                }
                showEnterpriseTypeSelectDialog(list, response.getData());
            }
        } else {
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }

    //获取行业类型回调
    @Override
    public void getIndustryType(BaseResponse<List<IndustryTypeResponse>> response) {
        // Mirrors getEnterpriseType for industry types: backfill by code when the label is empty
        // and a code is held, otherwise open the picker.
        hideLoadingView();
        if (response.getCode() == 0) {
            if (TextUtils.isEmpty(tvIndustryType.getText().toString()) && !TextUtils.isEmpty(industryType)) {//信息回填
                for (IndustryTypeResponse data : response.getData()) {
                    if (industryType.equals(data.getIndustryCode())) {
                        tvIndustryType.setText(data.getIndustryName());
                        break;
                    }
                }
                if (TextUtils.isEmpty(tvIndustryType.getText().toString())) {
                    industryType = null;
                }
            } else {
                ArrayList<String> list = new ArrayList<>();
                for (IndustryTypeResponse data : response.getData()) {
                    list.add(data.getIndustryName());
                }
                showIndustryTypeSelectDialog(list, response.getData());
            }
        } else {
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }

    //上传营业执照
    @Override
    public void uploadLicense(BaseResponse response) {
        // On success the local photo is shown and the flag set; on failure the placeholder returns
        // and the flag is cleared, so a failed re-upload also cancels an earlier success.
        int code = response.getCode();
        hideLoadingView();
        if (code == 0) {
            ivLicense.setImageURI(photoUri);
            uploadLicenseIsSucceed = true;
        } else {
            ivLicense.setImageResource(R.drawable.ic_license_bg);
            uploadLicenseIsSucceed = false;
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }

    //上传授权书
    @Override
    public void uploadAuthorization(BaseResponse response) {
        // Same handling as uploadLicense, applied to the authorization image and its flag.
        int code = response.getCode();
        hideLoadingView();
        if (code == 0) {
            ivAuthorization.setImageURI(photoUri);
            uploadAuthorizationIsSucceed = true;
        } else {
            ivAuthorization.setImageResource(R.drawable.ic_license_bg);
            uploadAuthorizationIsSucceed = false;
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }

    @Override
    public void submitEnterpriseInfo(BaseResponse response) {
        // Only a zero code moves on to the next screen; any other code shows the server message
        // and leaves the form as it is.
        int code = response.getCode();
        hideLoadingView();
        if (code == 0) {
            authIntent();
        } else {
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }

    //企业认证信息
    @Override
    public void getEnterpriseInfo(BaseResponse<EnterpriseInfoResponse> response) {
        // On error setView(null) resets both upload flags, so the user must upload both documents
        // again.
        if (response.getCode() == 0) {
            setView(response.getData());
            hideLoadingView();
        } else {
            setView(null);
            hideLoadingView();
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());

        }
    }

    /**
     * A record without an enterprise name or license URL counts as not yet authenticated and
     * leaves the form empty.
     */
    private void setView(EnterpriseInfoResponse data) {
        if (data == null || TextUtils.isEmpty(data.getEnterpriseName())
                || TextUtils.isEmpty(data.getEnterpriseLicenseUrl())) {// 你尚未进行企业认证
            uploadLicenseIsSucceed = false;
            uploadAuthorizationIsSucceed = false;
        } else {
            // Both flags are set first, so an existing record can be submitted again without
            // re-uploading.
            try {
                uploadLicenseIsSucceed = true;
                uploadAuthorizationIsSucceed = true;
                ImageUtils.bindImageView(ivLicense, data.getEnterpriseLicenseUrl());
                ImageUtils.bindImageView(ivAuthorization, data.getEnterpriseAuthUrl());
                etName.setText(data.getEnterpriseName());
                provinceName = data.getEnterpriseAddress().getProvName();
                provinceCode = data.getEnterpriseAddress().getProvCode();
                cityName = data.getEnterpriseAddress().getCityName();
                cityCode = data.getEnterpriseAddress().getCityCode();
                tvArea.setText(provinceName + "/" + cityName);
                etSite.setText(data.getEnterpriseAddress().getAddressDetail());
                enterpriseType = data.getEnterpriseType();
                industryType = data.getEnterpriseIndustryType();
                etID.setText(data.getEnterpriseIDNum());

                // Only codes are known at this point; the two type requests return lists whose
                // callbacks fill in the display names.
                showLoadingView();
                getPresenter().getIndustryType();
                getPresenter().getEnterpriseType();
            } catch (Exception e) {
                uploadLicenseIsSucceed = false;
                uploadAuthorizationIsSucceed = false;
            }
        }
    }

    //地区选择dialog
    private void showSelectAreaDialog() {
        // Confirm stores names and codes together and shows them as "province/city", matching the
        // label format used by setView.
        final BindCarAreaSelectDialog dialog = new BindCarAreaSelectDialog();

        dialog.show(getActivity().getFragmentManager(), "BindCarAreaSelectDialog");
        dialog.setListener(new BindCarAreaSelectDialog.OnBindCarAreaSelectListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
            }

            @Override
            public void confirm(String provName, String provCode, String cityName, String cityCode) {
                provinceName = provName;
                provinceCode = provCode;
                // Qualified with this because the listener parameters share the field names.
                BindEnterpriseCertificatesFlowView.this.cityName = cityName;
                BindEnterpriseCertificatesFlowView.this.cityCode = cityCode;
                tvArea.setText(provName + "/" + cityName);
                dialog.dismiss();
            }
        });
    }

    //企业类型选择Dialog
    private void showEnterpriseTypeSelectDialog(ArrayList<String> selectPopupData, final List<EnterpriseTypeResponse> dataList) {
        // The names go to the dialog under the key "AloneSelectDialog"; confirm maps the chosen
        // position back into dataList to get the code.
        final AloneSelectDialog dialog = new AloneSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("AloneSelectDialog", selectPopupData);
        dialog.setArguments(bundle);


        dialog.show(getActivity().getFragmentManager(), "AloneSelectDialog");
        dialog.setListener(new AloneSelectDialog.OnSelectListener() {

            @Override
            public void cancel() {
                dialog.dismiss();
            }

            @Override
            public void confirm(int position, String showData) {
                tvEnterpriseType.setText(showData);
                enterpriseType = dataList.get(position).getEnterpriseCode();
                dialog.dismiss();
            }
        });
    }

    //行业类型选择Dialog
    private void showIndustryTypeSelectDialog(ArrayList<String> selectPopupData, final List<IndustryTypeResponse> typeList) {
        // Same pattern as the enterprise type dialog, storing the industry code while the label
        // shows the name.
        final AloneSelectDialog dialog = new AloneSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("AloneSelectDialog", selectPopupData);
        dialog.setArguments(bundle);


        dialog.show(getActivity().getFragmentManager(), "AloneSelectDialog");
        dialog.setListener(new AloneSelectDialog.OnSelectListener() {

            @Override
            public void cancel() {
                dialog.dismiss();
            }

            @Override
            public void confirm(int position, String showData) {
                tvIndustryType.setText(showData);
                industryType = typeList.get(position).getIndustryCode();
                dialog.dismiss();
            }
        });
    }

    @AfterPermissionGranted(PERMISSIONS)
    private void checkPermission() {
        // Camera plus external storage write; the photo sheet opens only when both are held.
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getContext(), permissions)) {
            showPicPoupwindow();
        } else {
            // After the system prompt, a grant of both triggers checkPermission again through the
            // annotation, and a denial reaches onPermissionsDenied.
            EasyPermissions.requestPermissions(getActivity(), "需要读写拍照和读写存储权限", PERMISSIONS, permissions);
        }
    }

    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // When any permission is permanently denied the user is sent toward app settings;
        // otherwise a toast explains why the permissions are needed.
        if (EasyPermissions.somePermissionPermanentlyDenied(getActivity(), perms)) {
            new AppSettingsDialog.Builder(getActivity())
                    .setRationale("需要拍照和读写存储权限才能上传照片")
                    .setTitle("必需权限")
                    .build()
                    .show();
        } else {
            CustomeDialogUtils.showToast(getActivity(), "需要拍照和读写存储权限才能上传照片");
        }
    }

    private void showPicPoupwindow() {
        // Each button closes the sheet first; the camera or gallery result comes back through
        // onActivityResult.
        final BottomSheetDialog mSheetDialog = new BottomSheetDialog(getActivity());

        mSheetDialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (R.id.btn_take_photo == v.getId()) {
                    mSheetDialog.cancel();
                    PhotoUtils.getInstance().takePhoto(getActivity());
                } else if (R.id.btn_photo_album == v.getId()) {
                    mSheetDialog.cancel();
                    PhotoUtils.getInstance().gallery(getActivity());
                } else if (R.id.btn_cancel == v.getId()) {
                    mSheetDialog.cancel();
                }
            }
        });
        mSheetDialog.show();
    }

    /**
     * Uploads the file to cloud storage, then sends the stored file's address to the presenter as
     * a license or authorization request.
     */
    private void uploadData(String filePath) {
        StorageResultListener listener = new StorageResultListener<TACStorageTaskSnapshot>() {
            @Override
            public void onSuccess(TACStorageTaskSnapshot taskSnapshot) {
                TACStorageReference reference = taskSnapshot.getStorage();
                // The address is built from the storage reference's bucket, region and path, not
                // from the local file.
                String fullPicPath = "https://" + reference.getBucket() + ".cos." + reference.getRegion()
                        + ".myqcloud.com" + File.separator
                        + reference.getPath();
                showLoadingView();
                // Uses photoType as it stands when the upload finishes, not when it started.
                if (photoType == PHOTO_TYPE_LICENSE) {
                    getPresenter().uploadLicense(new UploadLicenseRequest(fullPicPath));
                } else if (photoType == PHOTO_TYPE_AUTHORIZATION) {
                    getPresenter().uploadAuthorization(new UploadAuthorizationRequest(fullPicPath));
                }


            }

            @Override
            public void onFailure(TACStorageTaskSnapshot taskSnapshot) {
                hideLoadingView();
                if (taskSnapshot != null) {
                    taskSnapshot.getError().printStackTrace();
                }
                hideLoadingView();
                CustomeDialogUtils.showToast(getActivity(), "上传失败，请重新上传");
            }
        };
        // The SHA-256 of the file contents is passed as the upload's key, so identical files give
        // the same key.
        String shaPath = SHAUtils.sha256OfFile(filePath);
        TXStorageService.getInstance().uploadFile(1, shaPath, filePath, listener);
        // Shown after the upload has started; the success path shows it again before the presenter
        // request, and the presenter callback hides it.
        showLoadingView();
    }

    /**
     * Checks run in screen order and stop at the first failure with a toast, so the user sees one
     * problem at a time.
     */
    private void onClickNext() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            CustomeDialogUtils.showToast(getContext(), "请输入企业名称");
            return;
        }

        if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(provinceCode)
                || TextUtils.isEmpty(cityName) || TextUtils.isEmpty(cityCode)) {
            CustomeDialogUtils.showToast(getContext(), "请选择地区");
            return;
        }

        String site = etSite.getText().toString().trim();
        if (TextUtils.isEmpty(site)) {
            CustomeDialogUtils.showToast(getContext(), "请输入详细地址");
            return;
        }

        if (TextUtils.isEmpty(enterpriseType)) {
            CustomeDialogUtils.showToast(getContext(), "请选择企业类型");
            return;
        }

        if (TextUtils.isEmpty(industryType)) {
            CustomeDialogUtils.showToast(getContext(), "请选择行业类型");
            return;
        }

        String idNum = etID.getText().toString().trim();
        if (TextUtils.isEmpty(idNum)) {
            CustomeDialogUtils.showToast(getContext(), "请输入企业证件号");
            return;
        }

        // Accepts only 15 or 18 characters after trimming; for example a 16-character number gets
        // the "number is wrong" toast.
        if (idNum.length() != 18 && idNum.length() != 15) {
            CustomeDialogUtils.showToast(getContext(), "企业证件号有误");
            return;
        }

        // These flags come from presenter confirmations or a loaded record, not from the images
        // currently shown.
        if (!uploadLicenseIsSucceed) {
            CustomeDialogUtils.showToast(getContext(), "请上传营业执照");
            return;
        }

        if (!uploadAuthorizationIsSucceed) {
            CustomeDialogUtils.showToast(getContext(), "请上传企业授权书");
            return;
        }

        showLoadingView();
        SubmitAuthEnterpriseInfoRequest request = new SubmitAuthEnterpriseInfoRequest();
        request.setEnterpriseName(name);
        request.setEnterpriseType(enterpriseType);
        // The type names are read from the labels, which setView backfill or the dialogs keep in
        // step with the codes.
        request.setEnterpriseTypeName(tvEnterpriseType.getText().toString());
        request.setEnterpriseIndustryType(industryType);
        request.setEnterpriseIndustryTypeName(tvIndustryType.getText().toString());
        request.setEnterpriseIDNum(idNum);
        SubmitAuthEnterpriseInfoRequest.EnterpriseAddressBean enterpriseAddressBean = new SubmitAuthEnterpriseInfoRequest.EnterpriseAddressBean();
        enterpriseAddressBean.setProvName(provinceName);
        enterpriseAddressBean.setProvCode(provinceCode);
        enterpriseAddressBean.setCityName(cityName);
        enterpriseAddressBean.setCityCode(cityCode);
        enterpriseAddressBean.setAddressDetail(site);
        request.setEnterpriseAddress(enterpriseAddressBean);
        getPresenter().submitEnterpriseInfo(request);
    }

    /**
     * Opens the personal authentication choice screen and finishes this one so back navigation
     * does not return to the form.
     */
    private void authIntent() {
        Intent intent = Router.fromPath("/bind/auth/choice/personal");
        // Passes "from" as 1 and forwards the isVehicleDetail flag received when this screen
        // opened.
        intent.putExtra("from", 1);
        intent.putExtra("isVehicleDetail", isVehicleDetail);
        ActivityUtils.startActivity(getActivity(), intent);
        getActivity().finish();
    }

}
