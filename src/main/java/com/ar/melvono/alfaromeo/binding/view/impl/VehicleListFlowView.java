/*
 * Shows the user's vehicles: a top panel for the current vehicle and a recycler list for the
 * others, loaded through a car presenter. Each resume, each successful change of the current
 * vehicle and each push message under listener key 5 requests the list again behind a loading
 * view, and the presenter's result callbacks hide that view. A successful list response picks the
 * current vehicle out of the list by its DIN, fills the top panel from it and passes the remaining
 * rows to the adapter. Row taps and the bind button lead to the detail, bind-step or PIN-setting
 * screen, chosen by the vehicle's availability status and by whether a PIN exists.
 */
package com.ar.melvono.alfaromeo.binding.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.R;
import com.ar.melvono.alfaromeo.binding.adapter.VehicleListRecyclerAdapter;
import com.ar.melvono.alfaromeo.binding.modle.car.CarDinRequest;
import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.ar.melvono.alfaromeo.binding.modle.car.IsPinExistResponse;
import com.ar.melvono.alfaromeo.binding.presenter.ICarPresenter;
import com.ar.melvono.alfaromeo.binding.presenter.impl.CarPresenter;
import com.ar.melvono.alfaromeo.binding.service.BindingBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.binding.view.ICarListView;
import com.ar.melvono.alfaromeo.binding.widget.RecyclerView;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.push.TXPushListener;
import com.tencent.cloud.iov.push.TXPushManager;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.iov.util.image.ImageUtils;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Serves as the presenter's view for results, the click listener for the top panel and bind
 * button, and the adapter's row-click listener.
 */
public class VehicleListFlowView extends BindingBaseLoadingFlowView<ICarPresenter>
        implements ICarListView, View.OnClickListener, VehicleListRecyclerAdapter.ViewClickListener {

    private TextView mNameTV, mPlateTV, mNickTV;
    private TextView mStatusTV;
    private TextView mBindTV, mPromptTV;
    private LinearLayout mVehicleLL;
    private LinearLayout mNoVehicleLL, mVehicleListLL;
    private RecyclerView mListRV;
    private ImageView ivCar;
    private TextView mVinTV;
    private VehicleListRecyclerAdapter mAdapter;
    /**
     * Current vehicle from the last successful list response, or null when no row matched;
     * handleGetCarListSucceed hides the top panel when this is null.
     */
    private CarListResponse.CarListBean defaultCar;
    /**
     * Holds the instance most recently registered in onStart so onDestroy removes that same
     * object.
     */
    private TXPushListener mPushListener;

    public VehicleListFlowView(Activity activity){
        super(activity);
    }
    public VehicleListFlowView(Activity activity, IContentViewContainer contentViewContainer){
        super(activity, contentViewContainer);
    }

    @Override
    protected ICarPresenter createPresenter() {
        return new CarPresenter();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Looks views up once; every later callback relies on these fields being set.
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();

        // 设置推送监听
        initPushListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TXPushManager.getInstance().removeListener(5, mPushListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so returning from the detail, bind or PIN screen shows fresh
        // data; the loading view stays until a getCarList callback hides it.
        showLoadingView();
        getPresenter().getCarList(0);
    }

    /**
     * 初始化 View 和监听
     */
    private void initView() {
        final Activity activity = getActivity();
        setContentView(R.layout.vehicle_list_activity);
        // The up button finishes the hosting activity.
        SystemUiUtils.showActionBar(activity, "车辆列表").setHomeAsUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });

        //初始化
        mNameTV = (TextView) activity.findViewById(R.id.tv_name);
        mPlateTV = (TextView) activity.findViewById(R.id.tv_plate);
        mNickTV = (TextView) activity.findViewById(R.id.tv_nick);
        mStatusTV = (TextView) activity.findViewById(R.id.tv_status);
        mBindTV = (TextView) activity.findViewById(R.id.tv_bind);
        mListRV = (RecyclerView) activity.findViewById(R.id.rv_car_list);
        mPromptTV = (TextView) activity.findViewById(R.id.tv_no_car);
        mVehicleLL = (LinearLayout) activity.findViewById(R.id.ll_cur_vehicle);
        mNoVehicleLL = (LinearLayout) activity.findViewById(R.id.ll_no_vehicle);
        mVehicleListLL =(LinearLayout) activity.findViewById(R.id.ll_car_list);
        mVinTV = (TextView) activity.findViewById(R.id.tv_vin);
        ivCar = (ImageView) activity.findViewById(R.id.iv_cat_pic);

        //车辆列表
        mListRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new VehicleListRecyclerAdapter(getActivity());
        // Row buttons call back into settingCurCar and detail on this class.
        mAdapter.setViewClickListener(this);
        mListRV.setAdapter(mAdapter);

        //事件
        mBindTV.setOnClickListener(this);
        mVehicleLL.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_cur_vehicle) {
            // （详细）当前绑定车辆
            detailIntent(defaultCar.getDin(), true);
        } else if (id == R.id.tv_bind) {
            // 绑定车辆、添加车辆（绑定车辆），需进行授权码验证
            handleIsPinExistRequest();
        }
    }

    /**
     * 设为当前车辆操作
     * @param position
     * @param carInfo
     */
    @Override
    public void settingCurCar(int position, CarListResponse.CarListBean carInfo) {
        handleChangeDefaultCar(carInfo);
    }

    /**
     * 绑定车辆：跳转到绑定界面、详情：跳转到详情界面
     * @param position
     * @param carInfo
     */
    @Override
    public void detail(int position, CarListResponse.CarListBean carInfo) {
        // Statuses other than 0 (not authenticated) and 3 (bound) open the detail page; for
        // example status 2 opens detail with isCurrent false, while status 0 opens the bind flow
        // with that row's VIN and DIN.
        if (carInfo.getAvailableStatus()!=0&&carInfo.getAvailableStatus()!=3){
            detailIntent(carInfo.getDin(), false);
        }else {
            intoBindCar(carInfo.getVin(), carInfo.getDin());
        }
    }

    /**
     * 请求获取车辆列表结果
     * @param response
     */
    @Override
    public void getCarList(BaseResponse<CarListResponse> response) {
        if (response.getCode() == 0 ){
            // The list and the current-vehicle DIN go to handleGetCarListSucceed, which also hides
            // the loading view.
            handleGetCarListSucceed(response.getData().getCarList(),response.getData().getIovCurrentVehicle());
        }else {
            hideLoadingView();
            // On failure the adapter is handed an empty list, and the server's message is shown as
            // a toast.
            mAdapter.addData(new ArrayList<CarListResponse.CarListBean>());
            CustomeDialogUtils.showToast(getContext(),response.getMsg());
        }
    }

    /**
     * 设为当前车辆请求结果
     * @param response
     */
    @Override
    public void changeDefaultCar(BaseResponse response) {
        if (response.getCode() == 0 ){
            // A fresh load follows, and the loading view shown when the dialog was confirmed stays
            // up until that load's callback hides it.
            getPresenter().getCarList(0);
        }else {
            hideLoadingView();
            CustomeDialogUtils.showToast(getContext(),response.getMsg());
        }
    }

    /**
     * PIN码是否存在请求结果
     * @param response
     */
    @Override
    public void IsPinExist(BaseResponse<IsPinExistResponse> response) {
        // Hidden first because both branches either leave this screen or show a toast.
        hideLoadingView();
        if (response.getCode() == 0 ){
            // With a PIN already set the user goes straight to adding a vehicle; otherwise the
            // user sets a PIN first.
            if (response.getData().isExist()){
                // 绑定车辆
                intoBindCar();
            }else {
                // 设置 PIN 码
                bindIntent();
            }
        }else {
            CustomeDialogUtils.showToast(getContext(),response.getMsg());
        }
    }


    /**
     * 获取车辆列表结果处理
     * @param list
     * @param din
     */
    private void handleGetCarListSucceed(List<CarListResponse.CarListBean> list, String din) {
        // Reset so that a response with no matching row hides the top panel instead of keeping the
        // previous vehicle.
        defaultCar = null;
        // The match is removed from list in place, so the current vehicle appears only in the top
        // panel and not also as a row. The loop stops at the first match, so a second row with the
        // same DIN would stay. A response without a current vehicle DIN matches no row.
        if (list != null) {
            for (Iterator<CarListResponse.CarListBean> it = list.iterator(); it.hasNext();){
                CarListResponse.CarListBean car = it.next();
                if (TextUtils.equals(din, car.getDin())){
                    defaultCar = car;
                    it.remove();
                    break;
                }
            }
        }

        if (defaultCar != null) {
            mNoVehicleLL.setVisibility(View.GONE);
            mVehicleLL.setVisibility(View.VISIBLE);

            // 0:未认证、1:认证中、2:已认证、3:已绑定、4:认证失败
            switch (defaultCar.getAvailableStatus()) {
                case 0:
                    mStatusTV.setBackgroundResource(R.drawable.round_color20_btn);
                    mStatusTV.setText("未认证");
                    break;
                case 1:
                    mStatusTV.setBackgroundResource(R.drawable.round_color29_btn);
                    mStatusTV.setText("认证中");
                    break;
                case 2:
                    mStatusTV.setBackgroundResource(R.drawable.round_color28_btn);
                    mStatusTV.setText("已认证");
                    break;
                case 3:
                    mStatusTV.setBackgroundResource(R.drawable.round_color20_btn);
                    mStatusTV.setText("已绑定");
                    break;
                case 4:
                    mStatusTV.setBackgroundResource(R.drawable.round_color6_btn);
                    mStatusTV.setText("认证失败");
                    break;
            }
            mNameTV.setText(defaultCar.getCarType());
            mNickTV.setText("车辆昵称：" + defaultCar.getCarNick());
            mVinTV.setText("VIN：" + defaultCar.getVin());

            ImageUtils.bindImageView(ivCar, defaultCar.getCarTypeImageUrl());

            // A separator is inserted after the second character of a 7-character plate and after
            // the third otherwise; for example "AB12345" becomes "AB·12345" and "ABC12345" becomes
            // "ABC·12345".
            if (!TextUtils.isEmpty(defaultCar.getPlateNumber())) {
                StringBuilder builder = new StringBuilder(defaultCar.getPlateNumber());
                if (builder.length() == 7) {
                    builder.insert(2, "·");
                } else {
                    builder.insert(3, "·");
                }
                mPlateTV.setText("车牌号：" + builder.toString());
            } else {
                mPlateTV.setText("车牌号：");
            }
        } else {
            mNoVehicleLL.setVisibility(View.VISIBLE);
            mVehicleLL.setVisibility(View.GONE);
        }

        // Checked after the current vehicle was removed, so a response whose only vehicle is the
        // current one shows the empty-list prompt.
        if (list == null || list.size() == 0) {
            mPromptTV.setVisibility(View.VISIBLE);
            mVehicleListLL.setVisibility(View.GONE);
        }else {
            mPromptTV.setVisibility(View.GONE);
            mVehicleListLL.setVisibility(View.VISIBLE);
            // The rows passed here exclude the current vehicle.
            mAdapter.addData(list);
        }
        hideLoadingView();
    }

    /**
     * 设为当前车辆, 设为当前的前提是该车辆已认证
     * 先弹出 Dialog 框，点击 ok 时在处理
     * @param carInfo
     */
    public void handleChangeDefaultCar(final CarListResponse.CarListBean carInfo) {
        // Only status 2 (authenticated) can become current; any other status returns without
        // showing a dialog.
        if (carInfo.getAvailableStatus() != 2) return;

        CustomeDialogUtils.showDialog(getContext(), "设置后该车辆自动切换为当前联接车辆", "您可在首页执行相关操作", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left button is the cancel button and only closes the dialog.
                if (view.getId() == R.id.tv_left) {
                    CustomeDialogUtils.cancleDialog();//关闭当前对话框
                } else {
                    CustomeDialogUtils.cancleDialog();
                    // The result arrives in changeDefaultCar, which either reloads the list or
                    // hides this loading view.
                    showLoadingView();
                    getPresenter().changeDefaultCar(new CarDinRequest(carInfo.getDin()));
                }
            }
        });
    }

    /**
     * 是否已输入Pin码请求
     */
    private void handleIsPinExistRequest() {
        showLoadingView();
        // The result arrives in IsPinExist, which hides the loading view.
        getPresenter().isPinExist();
    }

    /**
     * 设置推送监听
     */
    private void initPushListener() {
        // Each message delivered to this listener reloads the list behind a loading view. It is
        // removed when the screen is destroyed.
        TXPushManager.getInstance().addListener(5, mPushListener = new TXPushListener() {
            @Override
            public void onReceiveCallback(String message) {
                // A message arriving while the activity is finishing is dropped, so no reload
                // starts on a closing screen.
                if (getActivity().isFinishing()) {
                    return;
                }
                // 刷新车辆列表
                showLoadingView();
                getPresenter().getCarList(0);
            }
        });
    }

    /**
     * 跳转车辆详情页
     * @param din
     * @param isCurrent
     */
    private void detailIntent(String din, boolean isCurrent) {
        Intent intent = Router.fromPath("/vehicle/detail");
        // The detail screen receives the vehicle's DIN and whether it is the current vehicle.
        intent.putExtra("din", din);
        intent.putExtra("isCurrent", isCurrent);
        ActivityUtils.startActivity(getActivity(), intent);
    }

    /**
     * 跳转 PIN 码设置界面
     */
    private void bindIntent() {
        Intent intent = Router.fromPath("/setting/pin");
        intent.putExtra("from", 7);
        ActivityUtils.startActivity(getActivity(), intent);
    }

    /**
     * 添加车辆
     */
    private void intoBindCar() {
        // Adds a new vehicle, with isBindCar true, as opposed to the two-argument overload that
        // binds an existing row.
        Intent intent = Router.fromPath("/bind/step");
        intent.putExtra("isBindCar", true);
        // Removes the VIN that the two-argument overload stores, so that key holds no earlier
        // vehicle's VIN; BindCarDin is not removed.
        TXSharedPreferencesUtils.remove("BindCarVin");
        ActivityUtils.startActivity(getActivity(), intent);
    }

    /**
     * 绑定车辆
     * @param vin
     * @param din
     */
    private void intoBindCar(String vin, String din) {
        Intent intent = Router.fromPath("/bind/step");
        intent.putExtra("isBindCar", false);
        // VIN and DIN travel through shared preferences rather than intent extras.
        TXSharedPreferencesUtils.setValue("BindCarVin", vin);
        TXSharedPreferencesUtils.setValue("BindCarDin", din);
        ActivityUtils.startActivity(getActivity(), intent);
    }
}
