/*
 * Shows the details of one bound vehicle and lets the user edit its nickname and plate, start
 * personal or enterprise authentication, or unbind it. The vehicle is identified by the "din"
 * extra of the launching intent. initView requests the detail through the presenter. The presenter
 * answers through the ICarDetailView callbacks (getCarDetail, changeCarInfo, getAuthType,
 * unbindCar), which hide the loading view and update the screen. carInfo is stored by a successful
 * detail callback and then read by the click handlers and later callbacks. Edit screens return
 * through onActivityResult, and a push listener under id 5 reloads the detail when status messages
 * arrive; the back handlers and a successful unbind remove that listener.
 */
package com.ar.melvono.alfaromeo.binding.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.R;
import com.ar.melvono.alfaromeo.binding.dialog.UnbindCarDialog;
import com.ar.melvono.alfaromeo.binding.modle.bind.AuthTypeRequest;
import com.ar.melvono.alfaromeo.binding.modle.car.CarDetailResponse;
import com.ar.melvono.alfaromeo.binding.modle.car.CarDinRequest;
import com.ar.melvono.alfaromeo.binding.modle.car.ChangeCarInfoRequest;
import com.ar.melvono.alfaromeo.binding.modle.car.UnbindTelematicsRequest;
import com.ar.melvono.alfaromeo.binding.presenter.ICarPresenter;
import com.ar.melvono.alfaromeo.binding.presenter.impl.CarPresenter;
import com.ar.melvono.alfaromeo.binding.service.BindingBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.binding.view.ICarDetailView;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.push.TXPushListener;
import com.tencent.cloud.iov.push.TXPushManager;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.iov.util.ResourcesUtils;
import com.tencent.cloud.iov.util.image.ImageUtils;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class VehicleDetailFlowView extends
        BindingBaseLoadingFlowView<ICarPresenter>
        implements ICarDetailView, View.OnClickListener {
    private ImageView mCurVehicleIV;
    private TextView mNameTV;
    private ImageView mPlateEditIV;
    private ImageView mNickEditIV;
    private TextView mVinTV;
    private TextView mPlateTV;
    private TextView mNickTV;
    private TextView mAreaTV;
    private TextView mStoreTV;
    private TextView mStatusTV;
    private TextView mCategoryTV;
    private TextView mOwnerTV;
    private TextView mDeleteTV;
    private TextView mFailDeleteTV;
    private TextView mFailTV;
    private TextView mPersonalTV;
    private TextView mEnterpriseTV;
    private LinearLayout mDetailLL;
    private LinearLayout mAuthSucceedLL;
    private LinearLayout mAuthProcessLL;
    private LinearLayout mAuthFailLL;
    private ImageView ivCar;

    /**
     * nickname and plate hold the values sent in the latest change request, so changeCarInfo can
     * display them once the server accepts the change.
     */
    private String nickname;
    private String plate;
    /**
     * Read from the "din" intent extra; used in every detail and change request and stored in
     * shared preferences before authentication.
     */
    private String din;
    /**
     * Set to 1 (personal) or 2 (enterprise) in onClick just before getAuthType is requested, then
     * read in the getAuthType callback to pick which screen to open.
     */
    private int type;
    /**
     * Stays null until the first successful getCarDetail callback; onClick, unbindCar,
     * changeCarInfo, getAuthType and the unbind dialog all read it.
     */
    private CarDetailResponse carInfo;
    /**
     * Intent extra "from", default 0; the value 6 makes back navigation open the vehicle list
     * instead of only finishing.
     */
    private int from;
    private boolean isCurrent;
    /**
     * These two constants serve both as request codes for startActivityForResult and as the values
     * stored in changeInfoType.
     */
    private final int CAR_NICKNAME = 1;
    private final int CAR_PLATE = 2;
    /**
     * Records which field the pending change request targets, so changeCarInfo updates only that
     * field.
     */
    private int changeInfoType;

    public VehicleDetailFlowView(Activity activity) {
        super(activity);
    }

    public VehicleDetailFlowView(
            Activity activity, IContentViewContainer contentViewContainer) {
        super(activity, contentViewContainer);
    }

    /**
     * The presenter built here delivers its results through the ICarDetailView callbacks
     * implemented below.
     */
    @Override
    protected ICarPresenter createPresenter() {
        return new CarPresenter();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    /**
     * Handles results from the screens opened by plateIntent and nicknameIntent; any other request
     * code, or a result other than RESULT_OK, is ignored. Each branch saves the new value in a
     * field before sending it, because the change callback carries no data back.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAR_NICKNAME && resultCode == Activity.RESULT_OK) {
            changeInfoType = CAR_NICKNAME;
            showLoadingView();
            ChangeCarInfoRequest request = new ChangeCarInfoRequest();
            request.setDin(din);
            // The edit screen returns the value under "Nickname", with a capital N, which is not
            // the key ("nickname") used to send it.
            nickname = data.getStringExtra("Nickname");
            request.setCarNick(nickname);
            getPresenter().changeCarInfo(request);
        } else if (requestCode == CAR_PLATE && resultCode == Activity.RESULT_OK) {
            // changeInfoType must be set before the request is sent, since the changeCarInfo
            // callback reads it to decide what to update.
            changeInfoType = CAR_PLATE;
            showLoadingView();
            ChangeCarInfoRequest request = new ChangeCarInfoRequest();
            request.setDin(din);
            plate = data.getStringExtra("Plate");
            request.setPlateNumber(plate);
            getPresenter().changeCarInfo(request);
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        // The layout must be inflated before the findViewById calls below; the detail request and
        // push listener come last, after the views they update exist.
        setContentView(R.layout.vehicle_detail_activity);
        final Activity activity = getActivity();
        from = activity.getIntent().getIntExtra("from", 0);
        SystemUiUtils.showActionBar(activity, "车辆详细信息")
                .setHomeAsUpListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dropping push listener 5 before leaving keeps later pushes from
                        // triggering reloads on this screen.
                        TXPushManager.getInstance().removeListener(5);
                        // Launches with from == 6 return to the vehicle list; every other origin
                        // just closes this screen.
                        if (from == 6) {
                            carListIntent();
                        } else {
                            activity.finish();
                        }
                    }
                });
        din = activity.getIntent().getStringExtra("din");
        // Only affects whether the current-vehicle badge is shown after the detail loads.
        isCurrent = activity.getIntent().getBooleanExtra("isCurrent", false);
        mNameTV = (TextView) activity.findViewById(R.id.tv_name);
        mCurVehicleIV = (ImageView) activity.findViewById(R.id.iv_cur_car);
        mPlateEditIV = (ImageView) activity.findViewById(R.id.iv_plate_edit);
        mNickEditIV = (ImageView) activity.findViewById(R.id.iv_nick_edit);
        mVinTV = (TextView) activity.findViewById(R.id.tv_vin);
        mPlateTV = (TextView) activity.findViewById(R.id.tv_plate);
        mNickTV = (TextView) activity.findViewById(R.id.tv_nick);
        mAreaTV = (TextView) activity.findViewById(R.id.tv_area);
        mStoreTV = (TextView) activity.findViewById(R.id.tv_store);
        mStatusTV = (TextView) activity.findViewById(R.id.tv_status);
        mCategoryTV = (TextView) activity.findViewById(R.id.tv_auth_category);
        mOwnerTV = (TextView) activity.findViewById(R.id.tv_owner);
        mDeleteTV = (TextView) activity.findViewById(R.id.tv_delete);
        mFailDeleteTV = (TextView) activity.findViewById(R.id.tv_fail_delete);
        mFailTV = (TextView) activity.findViewById(R.id.tv_fail);
        mPersonalTV = (TextView) activity.findViewById(R.id.tv_personal);
        mEnterpriseTV = (TextView) activity.findViewById(R.id.tv_enterprise);
        mAuthFailLL = (LinearLayout) activity.findViewById(R.id.ll_auth_fail);
        mAuthSucceedLL = (LinearLayout) activity.findViewById(R.id.ll_auth_succeed);
        mAuthProcessLL = (LinearLayout) activity.findViewById(R.id.ll_auth_process);
        mDetailLL = (LinearLayout) activity.findViewById(R.id.ll_detail);
        ivCar = (ImageView) activity.findViewById(R.id.ivCar);
        // Both delete views share one handler, so unbinding looks the same from the normal and the
        // failed-authentication panels.
        mDeleteTV.setOnClickListener(this);
        mFailDeleteTV.setOnClickListener(this);
        mNickEditIV.setOnClickListener(this);
        mPlateEditIV.setOnClickListener(this);
        mPersonalTV.setOnClickListener(this);
        mEnterpriseTV.setOnClickListener(this);
        // The loading view stays up until the getCarDetail callback hides it, whether the call
        // succeeds or fails.
        showLoadingView();
        getPresenter().getCarDetail(new CarDinRequest(din));
        initPushListener();
    }

    /**
     * 标题栏返回处理
     */
    public void onClickBack() {
        TXPushManager.getInstance().removeListener(5);
        if (from == 6) {
            carListIntent();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_plate_edit) {//跳转到编辑车牌号界面
            // Reads carInfo, so it depends on the detail having loaded. handleGetDetailSucceed
            // shows the edit icons only for status 2.
            plateIntent(carInfo.getPlateNumber());
        } else if (id == R.id.iv_nick_edit) {//跳转到编辑昵称界面
            nicknameIntent(carInfo.getCarNick());
        } else if (id == R.id.tv_delete || id == R.id.tv_fail_delete) {//删除车辆
            handleUnbindCar();
        } else if (id == R.id.tv_personal) {//跳转到个人认证界面
            // type is kept in a field because the getAuthType callback receives no indication of
            // which option was chosen.
            type = 1;
            showLoadingView();
            getPresenter().getAuthType(new AuthTypeRequest(
                    carInfo.getVin(), type));
        } else if (id == R.id.tv_enterprise) {//跳转到企业认证界面
            type = 2;
            showLoadingView();
            getPresenter().getAuthType(new AuthTypeRequest(
                    carInfo.getVin(), type));
        }
    }

    @Override
    public void getCarDetail(BaseResponse<CarDetailResponse> BaseResponse) {
        hideLoadingView();
        if (BaseResponse.getCode() == 0) {
            carInfo = BaseResponse.getData();
            handleGetDetailSucceed(carInfo);
        } else {
            hideLoadingView();
            CustomeDialogUtils.showToast(getContext(), BaseResponse.getMsg());
        }
    }

    @Override
    public void unbindCar(BaseResponse BaseResponse) {
        hideLoadingView();
        if (BaseResponse.getCode() == 0) {
            if (carInfo.getAvailableStatus() == 4) {
                TXSharedPreferencesUtils.remove("BindCarVin");
                TXSharedPreferencesUtils.remove("BindCarDin");
            }
            TXPushManager.getInstance().removeListener(5);
            CustomeDialogUtils.showToast(getContext(), "删除车辆成功");
            getActivity().finish();
        } else {
            hideLoadingView();
            CustomeDialogUtils.showToast(getContext(), BaseResponse.getMsg());
        }
    }

    @Override
    public void changeCarInfo(BaseResponse BaseResponse) {
        hideLoadingView();
        if (BaseResponse.getCode() == 0) {
            if (changeInfoType == CAR_NICKNAME) {
                mNickTV.setText(nickname);
                carInfo.setCarNick(nickname);
            } else if (changeInfoType == CAR_PLATE) {
                // Adds a middle dot for display only; carInfo keeps the raw plate. A 7-character
                // plate gets the dot after index 2 ("AB12345" becomes "AB·12345"), and any other
                // length gets it after index 3 ("ABC12345" becomes "ABC·12345").
                StringBuilder builder = new StringBuilder(plate);
                if (builder.length() == 7) {
                    builder.insert(2, "·");
                } else {
                    builder.insert(3, "·");
                }
                mPlateTV.setText(builder.toString());
                carInfo.setPlateNumber(plate);
            }
            CustomeDialogUtils.showToast(getContext(), "修改成功");
        } else {
            hideLoadingView();
            CustomeDialogUtils.showToast(getContext(), BaseResponse.getMsg());
        }
    }

    @Override
    public void getAuthType(BaseResponse BaseResponse) {
        int errorCode = BaseResponse.getCode();
        hideLoadingView();
        if (errorCode == 0) {
            if (type == 1) {
                psersonalIntent(carInfo.getVin());
            } else {
                enterpriselIntent(carInfo.getVin());
            }
        } else if (11060 == errorCode) {
            CustomeDialogUtils.showDialog(getContext(),
                    "您名下个人认证车辆已达到5辆上限", "请选择其他认证类型",
                    "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.tv_right) {
                                CustomeDialogUtils.cancleDialog();
                            }
                        }
                    });
        } else {
            CustomeDialogUtils.showToast(getActivity(), BaseResponse.getMsg());
        }
    }

    /**
     * 车辆详情获取成功处理
     */
    private void handleGetDetailSucceed(CarDetailResponse response) {
        // Each status sets the label text and color and shows exactly one of the succeed, process
        // or fail panels. The edit icons appear only for status 2, and status 4 also swaps the
        // detail background. Unknown values fall to default, so those views keep their previous
        // state.
        switch (response.getAvailableStatus()) {
            case 0://未认证
                mStatusTV.setText("未认证");
                mStatusTV.setTextColor(getActivity().getResources().getColor(R.color.color20));
                mPlateEditIV.setVisibility(View.GONE);
                mNickEditIV.setVisibility(View.GONE);
                mAuthSucceedLL.setVisibility(View.VISIBLE);
                mAuthProcessLL.setVisibility(View.GONE);
                mAuthFailLL.setVisibility(View.GONE);
                mDetailLL.setBackgroundColor(ResourcesUtils.getColor(R.color.bg_color_primary));
                break;
            case 1://认证中
                mStatusTV.setText("认证中");
                mStatusTV.setTextColor(ResourcesUtils.getColor(R.color.color29));
                mPlateEditIV.setVisibility(View.GONE);
                mNickEditIV.setVisibility(View.GONE);
                mAuthSucceedLL.setVisibility(View.GONE);
                mAuthProcessLL.setVisibility(View.VISIBLE);
                mAuthFailLL.setVisibility(View.GONE);
                mDetailLL.setBackgroundColor(ResourcesUtils.getColor(R.color.bg_color_primary));
                break;
            case 2://已认证
                mStatusTV.setText("已认证");
                mStatusTV.setTextColor(ResourcesUtils.getColor(R.color.color28));
                mPlateEditIV.setVisibility(View.VISIBLE);
                mNickEditIV.setVisibility(View.VISIBLE);
                mAuthSucceedLL.setVisibility(View.VISIBLE);
                mAuthProcessLL.setVisibility(View.GONE);
                mAuthFailLL.setVisibility(View.GONE);
                mDetailLL.setBackgroundColor(ResourcesUtils.getColor(R.color.bg_color_primary));
                break;
            case 3://已绑定
                mStatusTV.setText("已绑定");
                mStatusTV.setTextColor(getActivity().getResources().getColor(R.color.color20));
                mPlateEditIV.setVisibility(View.GONE);
                mNickEditIV.setVisibility(View.GONE);
                mAuthSucceedLL.setVisibility(View.VISIBLE);
                mAuthProcessLL.setVisibility(View.GONE);
                mAuthFailLL.setVisibility(View.GONE);
                mDetailLL.setBackgroundColor(ResourcesUtils.getColor(R.color.bg_color_primary));
                break;
            case 4://认证失败
                mStatusTV.setText("认证失败");
                mStatusTV.setTextColor(ResourcesUtils.getColor(R.color.text_color_highlight_red));
                mPlateEditIV.setVisibility(View.GONE);
                mNickEditIV.setVisibility(View.GONE);
                mAuthSucceedLL.setVisibility(View.GONE);
                mAuthProcessLL.setVisibility(View.GONE);
                mAuthFailLL.setVisibility(View.VISIBLE);
                mDetailLL.setBackgroundColor(ResourcesUtils.getColor(R.color.text_color_primary));
                // Colors and underlines characters 26 to 44 of the failure text already in the
                // layout. The text must be at least 44 characters long, or setSpan throws
                // IndexOutOfBoundsException.
                SpannableString ss = new SpannableString(mFailTV.getText());
                ss.setSpan(new ForegroundColorSpan
                        (ResourcesUtils.getColor(R.color.color6)), 26, 44
                        , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new UnderlineSpan(), 26, 44, 0);
                mFailTV.setText(ss);
                break;
            default:
                break;
        }
        // Set only from the isCurrent intent extra, not from the server response.
        if (isCurrent) {//判断是否为当前车辆
            mCurVehicleIV.setVisibility(View.VISIBLE);
        } else {
            mCurVehicleIV.setVisibility(View.GONE);
        }
        ImageUtils.bindImageView(ivCar,response.getCarTypeImageUrl());
        mNameTV.setText(response.getCarType());
        mVinTV.setText(response.getVin());
        mNickTV.setText(response.getCarNick());
        // Uses the same dot placement as changeCarInfo. An empty or null plate clears the field
        // instead of being formatted.
        if (!TextUtils.isEmpty(response.getPlateNumber())) {//判断车牌是否为空
            StringBuilder builder =
                    new StringBuilder(response.getPlateNumber());
            if (builder.length() == 7) {
                builder.insert(2, "·");
            } else {
                builder.insert(3, "·");
            }
            mPlateTV.setText(builder.toString());
        } else {
            mPlateTV.setText("");
        }
        // When there is no reseller, the area and store views keep whatever text they already had.
        if (response.getReseller() != null) {
            mAreaTV.setText(
                    response.getReseller().getResellerProvince() + "/" +
                            response.getReseller().getResellerCity());
            mStoreTV.setText(response.getReseller().getResellerName());
        }
        // Only the string "1" counts as personal authentication; any other value, including null,
        // is shown as enterprise.
        mCategoryTV.setText("1".equals(response.getAuthType())
                ? "个人认证" : "企业认证");
        mOwnerTV.setText(response.getCarOwnerName());
    }

    /**
     * 删除车辆是否关闭车联服务弹框
     */
    private void handleUnbindCar() {
        // Unbinding takes two steps. UnbindCarDialog supplies a chosen value, then a confirm
        // dialog asks again. Only its non-left button sends UnbindTelematicsRequest with the car's
        // DIN and that value. Cancelling at either step leaves the car bound.
        final UnbindCarDialog dialog = new UnbindCarDialog();
        dialog.show(getActivity().getFragmentManager(), "UnbindCarDialog");
        dialog.setListener(new UnbindCarDialog.SelectedListener() {
            @Override
            public void onConfirm(String type, final String value) {
                dialog.dismiss();
                CustomeDialogUtils.showDialog(getContext(),
                        "确认删除后，本车将无法继续免费",
                        "使用车联网服务，是否确认删除？",
                        "取消",
                        "确定",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // tv_left is the cancel button; any other click id counts as
                                // confirmation.
                                if (v.getId() == R.id.tv_left) {
                                    CustomeDialogUtils.cancleDialog();
                                } else {
                                    CustomeDialogUtils.cancleDialog();
                                    // The loading view shown here is hidden by the unbindCar
                                    // callback.
                                    showLoadingView();
                                    UnbindTelematicsRequest request =
                                            new UnbindTelematicsRequest(
                                                    carInfo.getDin() + "", value);
                                    getPresenter().unbindCar(request);
                                }
                            }
                        });
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
    }

    /**
     * 初始化推送监听器
     */
    private void initPushListener() {
        // Id 5 matches the removeListener calls in unbindCar and the back handlers, and the
        // "type5data" key read below.
        TXPushManager.getInstance().addListener(5,
                new TXPushListener() {
                    @Override
                    public void onReceiveCallback(String message) {
                        // Pushes that arrive while the activity is finishing are dropped, so no
                        // request is made for a screen that is closing.
                        if (getActivity().isFinishing()) {
                            return;
                        }
                        try {
                            // The payload is a JSON object whose "type5data" member is itself a
                            // JSON string, so it is parsed a second time. A missing
                            // availableStatus defaults to 0, which also triggers a reload. Parse
                            // errors are printed and otherwise ignored.
                            JSONObject jsonObject = new JSONObject(message);
                            String data = "";
                            if (jsonObject.has("type5data")) {
                                data = jsonObject.getString("type5data");
                            }
                            JSONObject data1 = new JSONObject(data);
                            int availableStatus = 0;
                            if (data1.has("availableStatus")) {
                                availableStatus = data1.getInt("availableStatus");
                            }
                            // Every status except 5 refetches the full detail, and the
                            // getCarDetail callback then re-renders the whole screen.
                            if (availableStatus != 5) {
                                showLoadingView();
                                getPresenter().getCarDetail(new CarDinRequest(din));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 跳转到编辑车牌号界面
     */
    private void plateIntent(String plateNumber) {
        // The current plate is sent under "plate"; the edited value comes back in onActivityResult
        // under request code CAR_PLATE.
        Intent intent = Router.fromPath("/bind/plate");
        intent.putExtra("plate", plateNumber);
        getActivity().startActivityForResult(intent, CAR_PLATE);
    }

    /**
     * 跳转到编辑昵称界面
     */
    private void nicknameIntent(String carNickname) {
        // The result comes back in onActivityResult under request code CAR_NICKNAME and extra key
        // "Nickname".
        Intent intent = Router.fromPath("/bind/nickname");
        intent.putExtra("nickname", carNickname);
        getActivity().startActivityForResult(intent, CAR_NICKNAME);
    }

    /**
     * 跳转到个人认证界面
     */
    private void psersonalIntent(String vin) {
        Intent intent = Router.fromPath("/bind/auth/choice/personal");
        // Marks the launch as coming from this screen, with "from" set to 2 and "isVehicleDetail"
        // set to true.
        intent.putExtra("from", 2);
        intent.putExtra("isVehicleDetail", true);
        // The VIN and DIN are passed to the authentication screens through shared preferences under
        // "BindCarVin" and "BindCarDin", not as intent extras.
        TXSharedPreferencesUtils.setValue("BindCarVin", vin);
        TXSharedPreferencesUtils.setValue("BindCarDin", din);
        ActivityUtils.startActivity(getActivity(), intent);
    }

    /**
     * 跳转到企业认证界面
     */
    private void enterpriselIntent(String vin) {
        // Unlike the personal path, no "from" extra is set here; the VIN and DIN are stored the
        // same way before the screen starts.
        Intent intent = Router.fromPath("/bind/auth/enterprise");
        intent.putExtra("isVehicleDetail", true);
        TXSharedPreferencesUtils.setValue("BindCarVin", vin);
        TXSharedPreferencesUtils.setValue("BindCarDin", din);
        ActivityUtils.startActivity(getActivity(), intent);
    }

    /**
     * 跳转到车辆列表
     */
    private void carListIntent() {
        // Opens the vehicle list and then finishes this screen, so back from the list does not
        // return here.
        Intent intent = Router.fromPath("/vehicle/list");
        ActivityUtils.startActivity(getActivity(), intent);
        getActivity().finish();
    }
}
