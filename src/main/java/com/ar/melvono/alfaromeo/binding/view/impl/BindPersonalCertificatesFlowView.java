/*
 * Runs the identity-document step of vehicle binding: the user picks a document type, then
 * supplies three pictures (front, back, and holding the document), and each picture is uploaded to
 * cloud storage and sent to the presenter for recognition. onCreate loads the layout and asks the
 * presenter for saved personal data, which returns through getPersonageInfo and prefills the type,
 * images and user info. A photo tap sets photoType, checks permissions and opens the picker.
 * PhotoUtils hands the picture back through onActivityResult, which uploads it, and the
 * presenter's reply in uploadIDCard reads the same photoType and photoUri to update the right
 * slot. Once all three slots succeed, tvNext forwards the collected request to the commit screen.
 */
package com.ar.melvono.alfaromeo.binding.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.R;
import com.ar.melvono.alfaromeo.binding.dialog.AloneSelectDialog;
import com.ar.melvono.alfaromeo.binding.modle.bind.PersonalInfoResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.SubmitAuthPersonageInfoRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.UploadIDCardRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.UploadIDCardResponse;
import com.ar.melvono.alfaromeo.binding.presenter.IAuthPersonagePresenter;
import com.ar.melvono.alfaromeo.binding.presenter.impl.AuthPersonagePresenter;
import com.ar.melvono.alfaromeo.binding.service.BindingBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.binding.uitl.photo.PhotoListener;
import com.ar.melvono.alfaromeo.binding.uitl.photo.PhotoUtils;
import com.ar.melvono.alfaromeo.binding.view.IAuthPersonageView;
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

public class BindPersonalCertificatesFlowView extends BindingBaseLoadingFlowView<IAuthPersonagePresenter> implements IAuthPersonageView, View.OnClickListener {

    private TextView mCategoryTV;
    private TextView tvHint;
    private TextView tvIDType;
    private ImageView ivFront;
    private ImageView ivBack;
    private ImageView ivHandheld;
    private TextView tvNext;

    /**
     * Slot codes; uploadData sends the current one as the request's picture type, so the values 0,
     * 1 and 2 reach the presenter.
     */
    private final int TYPE_FRONT = 0;
    private final int TYPE_BACK = TYPE_FRONT + 1;
    private final int TYPE_HANDHELD = TYPE_BACK + 1;

    /**
     * Slot of the picture in flight: set on tap, then read again when the storage upload finishes
     * and when the presenter replies, so it must stay unchanged across that whole round trip.
     */
    private int photoType;
    /**
     * 1-based index into idCardTypeList, where 0 means nothing is chosen; 0 blocks both photo taps
     * and the next step. Picking list position 1 stores 2, and setView reads it back with get(2 -
     * 1).
     */
    private int idCardType;

    /**
     * Per-slot success flags; onClickNext requires all three to be true before moving on.
     */
    private boolean photoFrontIsSucceed;
    private boolean photoBackIsSucceed;
    private boolean photoHandheldIsSucceed;

    /**
     * Filled only in setView, once the personal-info reply arrives, and then handed to the type
     * dialog as its entries.
     */
    private ArrayList idCardTypeList;
    private Uri photoUri;
    private LinearLayout llFront;
    private LinearLayout llBack;
    private LinearLayout llHandheld;

    private final int PERMISSIONS = 0x03;

    /**
     * Entry mode from the launching intent: 2 selects the personal texts and any other value the
     * enterprise texts. It is passed on to the commit screen unchanged.
     */
    private int mFrom;
    private boolean isVehicleDetail;//是否从车辆信息界面进入

    private SubmitAuthPersonageInfoRequest userInfo;

    public BindPersonalCertificatesFlowView(Activity activity) {
        super(activity);
    }

    public BindPersonalCertificatesFlowView(Activity activity, IContentViewContainer containerView) {
        super(activity, containerView);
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

    /**
     * Must be forwarded from the hosting activity. PhotoUtils resolves the camera or gallery
     * result; the chosen URI is kept for display after a successful reply, and its path is
     * uploaded.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PhotoUtils.getInstance().handleActivityResult(getActivity(), requestCode, resultCode, data, new PhotoListener() {
            @Override
            public void complete(Uri outputUri, File outputFile) {
                photoUri = outputUri;
                String path = photoUri.getPath();
                uploadData(path);
            }
        });
    }


    private void initView() {
        setContentView(R.layout.bind_personal_certificates_activity);

        final Activity activity = getActivity();

        mCategoryTV = activity.findViewById(R.id.tv_category);
        tvHint = activity.findViewById(R.id.tvHint);
        tvIDType = activity.findViewById(R.id.tvIDType);
        ivFront = activity.findViewById(R.id.ivFront);
        ivBack = activity.findViewById(R.id.ivBack);
        ivHandheld = activity.findViewById(R.id.ivHandheld);

        llFront = activity.findViewById(R.id.llFront);
        llBack = activity.findViewById(R.id.llBack);
        llHandheld = activity.findViewById(R.id.llHandheld);


        tvNext = activity.findViewById(R.id.tvNext);
        Intent intent = getActivity().getIntent();
        mFrom = intent.getIntExtra("from", 0);

        isVehicleDetail = intent.getBooleanExtra("isVehicleDetail", false);

        String titleName = "";
        if (mFrom == 2) {
            titleName = "个人实名认证";
            mCategoryTV.setText("证件照");
            tvHint.setText("车辆实名认证需要上传您的个人证件照片，照片大小不超过500KB。");
        } else {
            titleName = "企业责任人";
            mCategoryTV.setText("企业责任人证件页");
            tvHint.setText("车辆实名认证需要上传此车使用人（即企业责任人）证件照片，图片大小不超过500KB。");
        }
        SystemUiUtils.showActionBar(activity, titleName)
                .setHomeAsUpListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.finish();
                    }
                });
        tvNext.setOnClickListener(this);
        tvIDType.setOnClickListener(this);

        llFront.setOnClickListener(this);
        llBack.setOnClickListener(this);
        llHandheld.setOnClickListener(this);

        // The loading view stays up until getPersonageInfo hides it, on success or failure.
        showLoadingView();
        getPresenter().getPersonageInfo();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvIDType) {
            showIDCardDialog();
        } else if (id == R.id.tvNext) {
            onClickNext();
        } else if (id == R.id.llFront) {
            photoType = TYPE_FRONT;
            checkPermission();
        } else if (id == R.id.llBack) {
            photoType = TYPE_BACK;
            checkPermission();
        } else if (id == R.id.llHandheld) {
            photoType = TYPE_HANDHELD;
            checkPermission();
        }
    }

    /**
     * Presenter callback after a recognition request; photoType still names the uploaded slot.
     * Success shows the local photo and, for the front side only, copies the recognized name,
     * number, sex, address and birth into the shared request. Any failure restores that slot's
     * placeholder and clears its flag, so the next step stays blocked.
     */
    @Override
    public void uploadIDCard(BaseResponse<UploadIDCardResponse> baseResponse) {
        int code = baseResponse.getCode();
        hideLoadingView();
        if (code == 0) {
            //成功

            switch (photoType) {
                case TYPE_FRONT:
                    ivFront.setImageURI(photoUri);
                    photoFrontIsSucceed = true;

                    //保存用户信息，提供给用户
                    getUserInfo().setName(baseResponse.getData().getName());
                    getUserInfo().setId(baseResponse.getData().getId());

                    getUserInfo().setSex(baseResponse.getData().getSex());
                    getUserInfo().setAddress(baseResponse.getData().getAddress());
                    getUserInfo().setBirth(baseResponse.getData().getBirth());
                    break;
                case TYPE_BACK:
                    ivBack.setImageURI(photoUri);
                    photoBackIsSucceed = true;
                    break;
                case TYPE_HANDHELD:
                    ivHandheld.setImageURI(photoUri);
                    photoHandheldIsSucceed = true;
                    break;
            }
            CustomeDialogUtils.showToast(getActivity(), "上传成功");
        } else if (11007 == code) {
            switch (photoType) {
                case TYPE_FRONT:
                    ivFront.setImageResource(R.drawable.ic_upload_font);  //图片识别错误，显示默认说明图片
                    photoFrontIsSucceed = false;
                    break;
                case TYPE_BACK:
                    ivBack.setImageResource(R.drawable.ic_upload_back);
                    photoBackIsSucceed = false;
                    break;
                case TYPE_HANDHELD:
                    ivHandheld.setImageResource(R.drawable.ic_upload_handle);
                    photoHandheldIsSucceed = false;
                    break;
            }

            CustomeDialogUtils.showDialog(getActivity(),
                    "图像识别失败，请重新上传", "", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int id = view.getId();
                            if (id == R.id.tv_right) {
                                CustomeDialogUtils.cancleDialog();
                            }
                        }
                    });
        } else {
            switch (photoType) {
                case TYPE_FRONT:
                    ivFront.setImageResource(R.drawable.ic_upload_font);  //图片识别错误，显示默认说明图片
                    photoFrontIsSucceed = false;
                    break;
                case TYPE_BACK:
                    ivBack.setImageResource(R.drawable.ic_upload_back);
                    photoBackIsSucceed = false;
                    break;
                case TYPE_HANDHELD:
                    ivHandheld.setImageResource(R.drawable.ic_upload_handle);
                    photoHandheldIsSucceed = false;
                    break;
            }

            CustomeDialogUtils.showToast(getActivity(), baseResponse.getMsg());
        }
    }

    @Override
    public void submitAuthPersonageInfo(BaseResponse baseResponse) {

    }

    @Override
    public void getPersonageInfo(BaseResponse<PersonalInfoResponse> baseResponse) {
        int code = baseResponse.getCode();

        //获取成功
        if (code == 0) {
            setView(baseResponse.getData());
            hideLoadingView();
        } else {
            //获取失败
            setView(null);
            hideLoadingView();
            CustomeDialogUtils.showToast(getActivity(), baseResponse.getMsg());
        }
    }

    @AfterPermissionGranted(PERMISSIONS)
    private void checkPermission() {
        // A type is required first because the upload request carries it along with the picture.
        if (idCardType == 0) {
            CustomeDialogUtils.showToast(getActivity(), "请先选择证件类型");
            return;
        }
        String[] prems = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
        if (EasyPermissions.hasPermissions(getContext(), prems)) {
            showPicPoupwindow();
        } else {
            EasyPermissions.requestPermissions(getActivity(),
                    "需要读写拍照和读写存储权限",
                    PERMISSIONS, prems);
        }
    }

    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * Permanently denied permissions can only be granted from the system settings, so the settings
     * dialog is offered; otherwise a toast explains why they are needed.
     */
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(getActivity(), perms)) {
            new AppSettingsDialog.Builder(getActivity())
                    .setRationale("需要拍照和读写存储权限才能上传照片")
                    .setTitle("必需权限")
                    .build().show();
        } else {
            CustomeDialogUtils.showToast(getActivity(), "需要拍照和读写存储权限才能上传照片");
        }
    }

    /**
     * Rebuilds the eight-entry type list, then either prefills from the saved record or falls back
     * to type 2 with no slots uploaded. A record counts as saved when it has a name and a
     * front-image URL. All three flags then become true without the back and handheld URLs being
     * checked.
     */
    private void setView(PersonalInfoResponse data) {
        idCardTypeList = new ArrayList<>();
        idCardTypeList.add("港澳通行证");
        idCardTypeList.add("居民身份证");
        idCardTypeList.add("其他");
        idCardTypeList.add("护照");
        idCardTypeList.add("军官证");
        idCardTypeList.add("警官证");
        idCardTypeList.add("台湾居民往来大陆通行证");
        idCardTypeList.add("统一社会信用代码");


        if (data == null || TextUtils.isEmpty(data.getName()) || TextUtils.isEmpty(data.getIovIDCardFrontUrl())) {
            //空的，默认居民身份证
            idCardType = 2;
            photoFrontIsSucceed = false;
            photoBackIsSucceed = false;
            photoHandheldIsSucceed = false;
        } else {
            try {
                photoFrontIsSucceed = true;
                photoBackIsSucceed = true;
                photoHandheldIsSucceed = true;

                //保存用户信息，提供给用户
                getUserInfo().setIdType(data.getIDType());
                getUserInfo().setName(data.getName());
                getUserInfo().setId(data.getIDNumber());

                getUserInfo().setSex(data.getSex());
                getUserInfo().setAddress(data.getAddress());
                getUserInfo().setBirth(data.getBirth());

                // An IDType outside 1..8 makes the get below throw, and the catch turns that into
                // the default state. The user-info fields already copied above are kept.
                idCardType = data.getIDType();

                tvIDType.setText(idCardTypeList.get(idCardType - 1).toString());

                ImageUtils.bindImageView(ivFront, data.getIovIDCardFrontUrl());
                ImageUtils.bindImageView(ivBack, data.getIovIDCardBackUrl());
                ImageUtils.bindImageView(ivHandheld, data.getIovIDCardWithFaceUrl());
            } catch (Exception e) {
                //异常，默认居民身份证
                idCardType = 2;
                photoFrontIsSucceed = false;
                photoBackIsSucceed = false;
                photoHandheldIsSucceed = false;
            }
        }
    }

    /**
     * Each choice closes the sheet before launching PhotoUtils, and the picture comes back through
     * onActivityResult.
     */
    private void showPicPoupwindow() {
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
     * Two-stage upload: the file first goes to cloud storage, then the resulting object URL is
     * sent to the presenter with the current type and slot. The presenter's reply arrives in
     * uploadIDCard.
     */
    private void uploadData(String filePath) {

        StorageResultListener listener = new StorageResultListener<TACStorageTaskSnapshot>() {

            @Override
            public void onSuccess(TACStorageTaskSnapshot taskSnapshot) {
                TACStorageReference reference = taskSnapshot.getStorage();
                // Joins the bucket, region and object path into the storage service's public URL,
                // with File.separator between the host and the path.
                String url = "https://" + reference.getBucket() + ".cos." + reference.getRegion() + ".myqcloud.com" + File.separator + reference.getPath();

                showLoadingView();
                UploadIDCardRequest request = new UploadIDCardRequest();
                request.setUrl(url);
                request.setIdType(idCardType);
                request.setPicType(photoType);
                getPresenter().uploadIDCard(request);
            }

            @Override
            public void onFailure(TACStorageTaskSnapshot taskSnapshot) {
                // The snapshot may be null, so the error is printed only when a snapshot exists.
                hideLoadingView();
                if (taskSnapshot != null) {
                    taskSnapshot.getError().printStackTrace();
                }

                hideLoadingView();
                CustomeDialogUtils.showToast(getActivity(), "上传失败，请重新上传");
            }
        };

        /**
         * 获取文件的sha256
         */
        String fileId = SHAUtils.sha256OfFile(filePath);
        // The file's SHA-256 content hash is passed as the file id, so identical pictures yield
        // the same id.
        TXStorageService.getInstance().uploadFile(1, fileId, filePath,
                listener);
        // This loading view stays up until either the storage failure callback or the presenter's
        // reply hides it.
        showLoadingView();
    }

    /**
     * The dialog reports a 0-based position; adding 1 keeps idCardType in the same 1-based scheme
     * that setView uses, so 0 still means nothing is chosen.
     */
    private void showIDCardDialog() {
        final AloneSelectDialog dialog = new AloneSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("AloneSelectDialog", idCardTypeList);
        dialog.setArguments(bundle);
        dialog.show(getActivity().getFragmentManager(), "AloneSelectDialog");
        dialog.setListener(new AloneSelectDialog.OnSelectListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
            }

            @Override
            public void confirm(int position, String result) {
                idCardType = position + 1;
                tvIDType.setText(result);
                dialog.dismiss();
            }
        });
    }

    /**
     * Checks run in the order type, front, back, handheld, and only the first missing item is
     * prompted.
     */
    private void onClickNext() {
        if (idCardType == 0) {
            CustomeDialogUtils.showToast(getActivity(), "请选择证件类型");

            return;
        }

        if (!photoFrontIsSucceed) {
            CustomeDialogUtils.showToast(getActivity(), "请上传证件正面");

            return;
        }
        if (!photoBackIsSucceed) {
            CustomeDialogUtils.showToast(getActivity(), "请上传证件反面");
            return;
        }
        if (!photoHandheldIsSucceed) {
            CustomeDialogUtils.showToast(getActivity(), "请上传手持证件照");
            return;
        }

        //保存证件类型
        getUserInfo().setIdType(idCardType);

        //保存信息
        commitIntent(getUserInfo());

    }

    /**
     * Passes the entry mode, the vehicle-detail flag and the collected request to the commit
     * route. It then finishes this screen, so back navigation from the commit screen skips it.
     */
    private void commitIntent(SubmitAuthPersonageInfoRequest data) {

        Intent intent = Router.fromPath("/bind/auth/certificates/commit");
        intent.putExtra("from", mFrom);
        intent.putExtra("isVehicleDetail", isVehicleDetail);
        intent.putExtra("SubmitAuthPersonageInfoRequest", data);
        ActivityUtils.startActivity(getActivity(), intent);
        getActivity().finish();
    }

    /**
     * Lazily creates the single request that both the front-side recognition and setView fill, so
     * fields from either source accumulate until onClickNext adds the type.
     */
    private synchronized SubmitAuthPersonageInfoRequest getUserInfo() {
        if (userInfo == null) {
            userInfo = new SubmitAuthPersonageInfoRequest();
        }

        return userInfo;
    }
}
