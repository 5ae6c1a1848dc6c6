/*
 * Drives the car-owner verification screen: it fills in a VIN by uploading a photo for
 * recognition, and collects a plate, a nickname, a dealer area and a dealer store. It then asks
 * the presenter for the car type before opening the commit screen. Clicks are routed through
 * onClick. Presenter results come back through the callbacks recognitionVin, getStore and
 * getCarInfo. Area, store and plate choices are kept in fields so handleBindCarRequest can copy
 * them into bindCarRequest, which getCarInfo later completes and passes on, while camera, gallery
 * and plate screens report back through onActivityResult.
 */
package com.ar.melvono.alfaromeo.binding.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.R;
import com.ar.melvono.alfaromeo.binding.dialog.BindCarAreaSelectDialog;
import com.ar.melvono.alfaromeo.binding.dialog.BindCarStoreSelectDialog;
import com.ar.melvono.alfaromeo.binding.modle.bind.BindCarRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.GetCarInfoRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.GetCarInfoResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.RecognitionVinRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.RecognitionVinResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.StoreRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.StoreResponse;
import com.ar.melvono.alfaromeo.binding.presenter.IBindCarPresenter;
import com.ar.melvono.alfaromeo.binding.presenter.impl.BindCarPresenter;
import com.ar.melvono.alfaromeo.binding.service.BindingBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.binding.uitl.photo.PhotoListener;
import com.ar.melvono.alfaromeo.binding.uitl.photo.PhotoUtils;
import com.ar.melvono.alfaromeo.binding.view.IBindCarView;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.kernel.service.TXStorageService;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.iov.util.SHAUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;
import com.tencent.cloud.uikit.widget.dialog.BottomSheetDialog;
import com.tencent.tac.storage.StorageResultListener;
import com.tencent.tac.storage.TACStorageReference;
import com.tencent.tac.storage.TACStorageTaskSnapshot;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 车主认证FlowView
 */
public class BindCarAuthFlowView extends BindingBaseLoadingFlowView<IBindCarPresenter> implements IBindCarView, View.OnClickListener {
    private ImageView mCameraIV;
    private EditText mVinET;
    private EditText mNickET;
    private TextView mPlateTV;
    private TextView mNextTV;
    private LinearLayout mAreaLL;
    private LinearLayout mStoreLL;
    /**
     * Created anew in showPicPoupwindow; the camera, album and cancel buttons cancel it, so those
     * clicks rely on the sheet having been shown first.
     */
    private BottomSheetDialog mSheetDialog;
    private TextView tvArea;
    private TextView tvStore;

    /**
     * Built in handleBindCarRequest and completed in getCarInfo with the car type and image; it
     * stays null until Next has passed validation.
     */
    private BindCarRequest bindCarRequest;
    /**
     * Area chosen in the area dialog: the codes are sent in the store query, and the names go into
     * the area label and the reseller data.
     */
    private String provinceName;
    private String provinceCode;
    private String cityName;
    private String cityCode;
    /**
     * Cleared whenever a new area is confirmed, because the store list depends on the area.
     */
    private String storeName;
    private String storeCode;

    /**
     * Last list received in getStore; the store dialog's confirm position indexes into it, so its
     * order must match the names that were shown.
     */
    private List<StoreResponse> storeList;

    private TextView tvExample;

    /**
     * Request codes for startActivityForResult; onActivityResult acts on TAKE_PHOTO and PLATE.
     */
    private final int TAKE_PHOTO = 11;
    private final int GALLERY = 12;
    private final int PLATE = 13;

    /**
     * Plate as returned by the plate screen, without the dot added for display; this raw value
     * goes back to the plate screen and into the bind request.
     */
    private String plate;

    public BindCarAuthFlowView(Activity hostActivity) {
        super(hostActivity);
    }

    public BindCarAuthFlowView(Activity hostActivity, IContentViewContainer viewContainer) {
        super(hostActivity, viewContainer);
    }

    @Override
    protected IBindCarPresenter createPresenter() {
        return new BindCarPresenter();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView(){
        setContentView(R.layout.bind_car_auth_activity);
        Activity activity = getActivity();

        SystemUiUtils.showActionBar(activity, "车辆所属认证")
                .setHomeAsUpListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                });

        mVinET = activity.findViewById(R.id.et_vin);
        mNickET = activity.findViewById(R.id.et_nick);
        mCameraIV = activity.findViewById(R.id.iv_auth_camera);
        mPlateTV = activity.findViewById(R.id.tv_license_plate);
        mNextTV = activity.findViewById(R.id.tv_next);
        mAreaLL = activity.findViewById(R.id.ll_area);
        mStoreLL = activity.findViewById(R.id.ll_store);
        tvArea = activity.findViewById(R.id.tvArea);
        tvStore = activity.findViewById(R.id.tvStore);
        tvExample = activity.findViewById(R.id.tvExample);

        // Only the nickname field gets the input filters; the VIN field accepts any text here.
        setEditTextLimit(mNickET);

        mCameraIV.setOnClickListener(this);
        mPlateTV.setOnClickListener(this);
        mNextTV.setOnClickListener(this);
        mAreaLL.setOnClickListener(this);
        mStoreLL.setOnClickListener(this);
        tvExample.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Handles both the screen's own views and the bottom sheet's buttons, because
        // showPicPoupwindow registers this object as the sheet's click listener.
        int id = v.getId();
        if (id == R.id.ll_area){
            showBindCarAreaDialog();
        } else if (id == R.id.ll_store){
            handleStoreRequest();
        } else if (id == R.id.tv_next){
            handleBindCarRequest();
        } else if (id == R.id.iv_auth_camera){
            showPicPoupwindow();
        } else if (R.id.btn_take_photo == id){
            cameraIntent();
            mSheetDialog.cancel();
        } else if (R.id.btn_photo_album == id){
            mSheetDialog.cancel();
            PhotoUtils.getInstance().gallery(getActivity());
        } else if (id == R.id.btn_cancel){
            mSheetDialog.cancel();
        } else if (id == R.id.tv_license_plate){
            plateIntent();
        } else if (id == R.id.tvExample){
            exampleIntent();
        }
    }

    @Override
    public void bindCar(BaseResponse baseResponse) {

    }

    @Override
    public void recognitionVin(BaseResponse<RecognitionVinResponse> baseResponse) {
        // A success code can still carry the text "Frames are not available" in place of a VIN;
        // that case shows a recognition-failed toast and leaves the field unchanged.
        int resultCode = baseResponse.getCode();
        hideLoadingView();
        if (resultCode == 0){
            if ("Frames are not available".equals(baseResponse.getData().getVin())){
                CustomeDialogUtils.showToast(getActivity(), "识别失败");
            } else {
                mVinET.setText(baseResponse.getData().getVin());
            }
        } else {
            CustomeDialogUtils.showToast(getActivity(), baseResponse.getMsg());
        }
    }

    @Override
    public void getStore(BaseResponse<List<StoreResponse>> baseResponse) {
        // Each store is mapped to its dealer name in list order, so the position picked in the
        // store dialog points to the same entry of storeList. A null or empty list ends with a
        // no-store toast and no dialog.
        if (baseResponse.getCode() == 0){
            storeList = baseResponse.getData();
            if (storeList == null || storeList.isEmpty()){
                hideLoadingView();
                CustomeDialogUtils.showToast(getActivity(), "该地区暂无门店");
                return;
            }
            ArrayList<String> storeNames = new ArrayList<>();
            for (StoreResponse res : storeList){
                storeNames.add(res.getDealerName());
            }
            hideLoadingView();
            showBindCarStoreDialog(storeNames);
        } else {
            hideLoadingView();
            CustomeDialogUtils.showToast(getActivity(), baseResponse.getMsg());
        }
    }

    @Override
    public void getCarInfo(BaseResponse<GetCarInfoResponse> getCarInfoResponse) {
        // On success, the car type and image URL are copied into the pending bindCarRequest and
        // the commit screen opens with it. Codes 11002 and 11038 show a dialog whose text says the
        // VIN is wrong or that the car is already bound to another user. Any other code shows the
        // server message.
        int resultCode = getCarInfoResponse.getCode();
        hideLoadingView();
        if (resultCode == 0){
            bindCarRequest.setCarType(getCarInfoResponse.getData().getCarType());
            bindCarRequest.setCarImageUrl(getCarInfoResponse.getData().getCarTypeImageUrl());
            commitIntent(bindCarRequest);
        } else if (11002 == resultCode){
            CustomeDialogUtils.showDialog(getContext(), "车辆识别代码不正确，请重新输入", "",
                    "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is closed only when its right-hand button is clicked.
                    if (v.getId() == R.id.tv_right){
                        CustomeDialogUtils.cancleDialog();
                    }
                }
            });
        } else if (11038 == resultCode){
            CustomeDialogUtils.showDialog(getContext(), "此车已被其他用户绑定", "如需帮助请联系客服中心", "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.tv_right){
                        CustomeDialogUtils.cancleDialog();
                    }
                }
            });
        } else {
            CustomeDialogUtils.showToast(getActivity(), getCarInfoResponse.getMsg());
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PhotoUtils is offered every result first, and whatever it completes is uploaded by the
        // URI's path. The TAKE_PHOTO branch below handles the in-app camera screen, which returns
        // its file path in the filePath extra.
        PhotoUtils.getInstance().handleActivityResult(getActivity(), requestCode, resultCode, data, new PhotoListener(){
            @Override
            public void complete(Uri uri, File file) {
                uploadData(uri.getPath());
            }
        });
        if (requestCode == TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            String pathImage = data.getStringExtra("filePath");
            uploadData(pathImage);
        } else if (requestCode == PLATE && resultCode == Activity.RESULT_OK) {
            plate = data.getStringExtra("Plate");
            String newPlate = "";
            if (!TextUtils.isEmpty(plate)){
                try {
                    StringBuilder sb = new StringBuilder(plate);
                    // The display form gets a middle dot: a 7-character plate such as AB12345
                    // becomes AB·12345, and any other length gets it after the third character,
                    // for example ABC12345 becomes ABC·12345. A plate shorter than 3 characters
                    // makes insert throw, which is caught, so the label keeps its old text while
                    // the plate field already holds the new value.
                    if (sb.length() == 7){
                        sb.insert(2, "·");
                    } else {
                        sb.insert(3, "·");
                    }
                    newPlate = sb.toString();
                    mPlateTV.setText(newPlate);
                } catch (Exception e){

                }
            }
        }
    }

    private void showPicPoupwindow() {
        // A new sheet is made on each tap and stored so the button branches in onClick can cancel
        // it.
        mSheetDialog = new BottomSheetDialog(getActivity());
        mSheetDialog.setClickListener(this);
        mSheetDialog.show();
    }

    private void showBindCarAreaDialog(){
        final BindCarAreaSelectDialog dialog = new BindCarAreaSelectDialog();
        dialog.show(getActivity().getFragmentManager(), "BindCarAreaSelectDialog");
        dialog.setListener(new BindCarAreaSelectDialog.OnBindCarAreaSelectListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
            }

            @Override
            public void confirm(String provinceName, String provinceCode, String cityName, String cityCode) {
                // The qualified this is needed because the parameters shadow the fields.
                BindCarAuthFlowView.this.provinceName = provinceName;
                BindCarAuthFlowView.this.provinceCode = provinceCode;
                BindCarAuthFlowView.this.cityName = cityName;
                BindCarAuthFlowView.this.cityCode = cityCode;
                tvArea.setText(provinceName+"/"+cityName);
                // A new area voids the earlier store, so its code, name and label are cleared, and
                // Next refuses until a store is chosen again.
                storeCode = "";
                storeName = "";
                tvStore.setText("");
                dialog.dismiss();
            }
        });
    }

    private void showBindCarStoreDialog(ArrayList<String> list){
        final BindCarStoreSelectDialog dialog = new BindCarStoreSelectDialog();
        Bundle bundle = new Bundle();
        // The store names reach the dialog as an argument under a key equal to the dialog's class
        // name.
        bundle.putStringArrayList("BindCarStoreSelectDialog", list);
        dialog.setArguments(bundle);

        dialog.show(getActivity().getFragmentManager(), "BindCarStoreSelectDialog");
        dialog.setListener(new BindCarStoreSelectDialog.OnBindCarStoreSelectListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
            }

            @Override
            public void confirm(int position) {
                // The position indexes storeList; this works because getStore built the names list
                // from it in the same order.
                storeCode = storeList.get(position).getDealerCode();
                storeName = storeList.get(position).getDealerName();
                tvStore.setText(storeName);
                dialog.dismiss();
            }
        });
    }

    /**
     * Uploads the image; on success it builds a public object URL from the storage bucket, region
     * and object path and asks the presenter to recognise the VIN from it. The loading view stays
     * up until recognitionVin or onFailure hides it.
     */
    private void uploadData(String pathImage) {
        StorageResultListener listener = new StorageResultListener<TACStorageTaskSnapshot>() {
            @Override
            public void onSuccess(TACStorageTaskSnapshot taskSnapshot) {
                TACStorageReference storage = taskSnapshot.getStorage();
                String url = "https://" + storage.getBucket() + ".cos." + storage.getRegion() + ".myqcloud.com" + File.separator + storage.getPath();
                showLoadingView();
                getPresenter().recognitionVin(new RecognitionVinRequest(url));

            }

            @Override
            public void onFailure(TACStorageTaskSnapshot taskSnapshot) {
                hideLoadingView();
                if (taskSnapshot != null){
                    taskSnapshot.getError().printStackTrace();
                }
                hideLoadingView();
                CustomeDialogUtils.showToast(getActivity(), "上传失败，请重新上传");
            }
        };

        // The file's SHA-256 digest is passed to the upload together with the path, and the
        // outcome is reported through listener.
        String sha256Crypt = SHAUtils.sha256OfFile(pathImage);
        TXStorageService.getInstance().uploadFile(1, sha256Crypt, pathImage, listener);
        showLoadingView();
    }

    private void handleStoreRequest(){
        // Stores are queried by province and city code, so an area must be chosen first; the check
        // uses the names, which the area dialog sets together with the codes.
        if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName)){
            showLoadingView();
            getPresenter().getStore(new StoreRequest(provinceCode, cityCode));
        } else {
            CustomeDialogUtils.showToast(getContext(), "请先选择经销商所在地区");
        }
    }

    /**
     * Requires a VIN and a chosen area and store; the nickname and plate may be empty. The request
     * is kept in bindCarRequest because getCarInfo needs it to finish the request and pass it on.
     */
    private void handleBindCarRequest(){
        String vin = mVinET.getText().toString();
        if (TextUtils.isEmpty(vin)){
            CustomeDialogUtils.showToast(getContext(), "请输入车辆识别代码");
            return;
        }
        String carNick = mNickET.getText().toString();
        if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(storeName)){
            CustomeDialogUtils.showToast(getContext(), "请输入经销商信息");
            return;
        }
        showLoadingView();
        bindCarRequest = new BindCarRequest();
        bindCarRequest.setVin(vin);
        // The raw plate without the display dot; it is null if no plate has been chosen yet.
        bindCarRequest.setPlateNumber(plate);
        bindCarRequest.setCarNick(carNick);
        BindCarRequest.ResellerBean resellerBean = new BindCarRequest.ResellerBean();
        resellerBean.setResellerProvince(provinceName);
        resellerBean.setResellerCity(cityName);
        resellerBean.setResellerName(storeName);
        resellerBean.setResellerCode(storeCode);
        resellerBean.setResellerProCode(provinceCode);
        resellerBean.setResellerCityCode(cityCode);
        bindCarRequest.setReseller(resellerBean);
        //调用获取车型接口
        getPresenter().getCarInfo(new GetCarInfoRequest(vin));
    }

    /**
     * Filters run in order on each inserted chunk. A single typed space is dropped. Then the whole
     * chunk is dropped if any character is outside letters, digits, underscore and the common CJK
     * range, so pasting "ab c" inserts nothing. Finally the length is capped at 20 characters.
     */
    private void setEditTextLimit(EditText editText){
        editText.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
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
                        // A deletion passes an empty source, which fails the + pattern; returning
                        // an empty string still lets the deletion go through.
                        if (!matcher.matches())  {
                            return "";
                        }
                        return null;
                    }
                },
                new InputFilter.LengthFilter(20)});
    }

    private void commitIntent(BindCarRequest bindCarRequest) {
        // The request travels to the commit screen as an Intent extra, so BindCarRequest must be
        // Serializable or Parcelable.
        Intent intent = Router.fromPath("/bind/auth/commit");
        intent.putExtra("BindCarRequest", bindCarRequest);
        ActivityUtils.startActivity(getActivity(), intent);
    }

    private void cameraIntent(){
        Intent intent = Router.fromPath("/bind/auth/photo");
        // The camera screen's answer is handled under TAKE_PHOTO in onActivityResult.
        getActivity().startActivityForResult(intent, TAKE_PHOTO);
    }
    private void galleryIntent() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        getActivity().startActivityForResult(photoPickerIntent, GALLERY);
    }
    private void plateIntent(){
        Intent intent = Router.fromPath("/bind/plate");
        // The current raw plate is passed so the plate screen can show it; the new value comes
        // back in the Plate extra under PLATE.
        intent.putExtra("plate", plate);
        getActivity().startActivityForResult(intent, PLATE);
    }
    private void exampleIntent(){
        Intent intent = Router.fromPath("/bind/auth/photo/example");
        getActivity().startActivityForResult(intent, PLATE);
    }
}
