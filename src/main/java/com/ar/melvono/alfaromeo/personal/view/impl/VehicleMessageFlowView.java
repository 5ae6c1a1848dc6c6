/*
 * Message center list of the user's cars. onStart, or a tap on the empty view, requests the car
 * list. On success the list is saved through VehiclelInfoUtils, and each car's unread count is
 * fetched one request at a time, with getCarRemindCount advancing the shared position index. The
 * adapter gets the list only after the last count arrives, while a failure or an empty list shows
 * the empty view instead. Tapping a row stores that car's details in shared preferences and opens
 * the message route.
 */
package com.ar.melvono.alfaromeo.personal.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.adapter.VehicleMessageAdapter;
import com.ar.melvono.alfaromeo.personal.modle.message.CarRemindCountResponse;
import com.ar.melvono.alfaromeo.personal.observer.PersonalCenterBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.personal.presenter.IMessageCenterPresenter;
import com.ar.melvono.alfaromeo.personal.presenter.impl.MessageCenterPressenter;
import com.ar.melvono.alfaromeo.personal.utils.VehiclelInfoUtils;
import com.ar.melvono.alfaromeo.personal.view.IMessageCenterView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;
import com.tencent.cloud.uikit.widget.RecyclerView;

import java.util.List;

//车辆消息
public class VehicleMessageFlowView extends PersonalCenterBaseLoadingFlowView<IMessageCenterPresenter> implements IMessageCenterView {
    private RecyclerView rvList;
    private VehicleMessageAdapter mAdapter;
    /**
     * Cars from the latest list response. Both the row click handler and the count callback index
     * into this list.
     */
    private List<CarListResponse.CarListBean> carList;
    private View emptyView;
    /**
     * Index of the car whose unread count is being fetched. It is reset to 0 for each new list and
     * moved forward after each reply.
     */
    private int position;

    public VehicleMessageFlowView(Activity activity) {
        super(activity);
    }

    public VehicleMessageFlowView(Activity activity, IContentViewContainer container) {
        super(activity, container);
    }

    @Override
    protected IMessageCenterPresenter createPresenter() {
        return new MessageCenterPressenter();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen reloads the list and all counts.
        showLoadingView();
        getPresenter().getCarList();
    }


    /**
     * 初始化界面
     */
    private void initView() {
        // Inflated without a parent so rvList can be looked up before the view becomes the
        // content.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.vehicle_message_activity, null, false);
        rvList = (RecyclerView) view.findViewById(R.id.rvList);

        setContentView(view);
        final Activity activity = getActivity();
        SystemUiUtils.showActionBar(activity, "\u6d88\u606f\u4e2d\u5fc3").setHomeAsUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
        initAdapter();
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        // Takes layout parameters from the list's parent without attaching. The view is attached
        // only when showEmptyView hands it to the adapter.
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_message_centre_empty, (ViewGroup) rvList.getParent(), false);

        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no data. setNewData fills it once every count has arrived.
        mAdapter = new VehicleMessageAdapter(R.layout.vehicle_message_item_layout, null);
        rvList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position here is the clicked row and hides the field of the same name. It
                // indexes carList, the same list given to the adapter.
                messageMainIntent(carList.get(position).getDin(),
                        carList.get(position).getVin(),
                        carList.get(position).getPlateNumber(),
                        carList.get(position).getCarNick(),
                        carList.get(position).getCarType(),
                        carList.get(position).getCarTypeImageUrl());
            }
        });

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries the whole load, counts included.
                showLoadingView();
                getPresenter().getCarList();
            }
        });
    }

    @Override
    public void getCarList(BaseResponse<CarListResponse> data) {
        int code = data.getCode();
        if (code == 0) {
            handleCarListResponse(data.getData());
        } else {
            hideLoadingView();
            showEmptyView();
            CustomeDialogUtils.showToast(getActivity(), data.getMsg());
        }
    }

    //获取车辆未读消息个数
    @Override
    public void getCarRemindCount(BaseResponse<CarRemindCountResponse> carRemindCountResponseBaseResponse) {
        // Only one count request is in flight at a time, so this reply belongs to the car at the
        // current index. It is read before the index advances.
        CarListResponse.CarListBean carItem = carList.get(position);
        if (carRemindCountResponseBaseResponse.getCode() == 0) {
            CarRemindCountResponse countResponse = carRemindCountResponseBaseResponse.getData();
            carItem.setRemindCount(countResponse.getCount());
        } else {
            // A failed count is stored as 0 and the chain goes on, so one error does not keep the
            // list from showing.
            carItem.setRemindCount(0L);
        }
        position++;

        // Example with three cars: the replies for positions 0 and 1 each request the next car.
        // The third reply moves position to 3, which ends the chain, hides loading and shows the
        // list.
        if (position < carList.size()) {
            CarListResponse.CarListBean nextCarItem = carList.get(position);
            getPresenter().getCarRemindCount(nextCarItem.getDin());
        } else {
            //设置Adapter
            hideLoadingView();
            mAdapter.setNewData(carList);
        }
    }


    /**
     * 处理车辆列表数据
     *
     * @param carListResponse
     */
    private void handleCarListResponse(CarListResponse carListResponse) {
        // A null or empty list ends loading with the empty view, and nothing is saved.
        if (carListResponse.getCarList() == null || carListResponse.getCarList().isEmpty()) {
            hideLoadingView();
            showEmptyView();
            return;
        }

        // The whole response is saved before the count chain starts.
        VehiclelInfoUtils.getInstance().saveVehicleInfo(carListResponse);
        carList = carListResponse.getCarList();
        if (carList == null || carList.isEmpty()) {
            hideLoadingView();
            showEmptyView();
            return;
        }

        // Starting again at 0 lets a reload run a fresh chain over the new list.
        position = 0;
        CarListResponse.CarListBean carItem = carList.get(position);
        getPresenter().getCarRemindCount(carItem.getDin());
    }

    /**
     * 展示空布局
     */
    private void showEmptyView() {
        mAdapter.setEmptyView(emptyView);
    }


    /**
     * 先保存信息，在进入
     */
    private void messageMainIntent(String Din, String Vin, String PlateNumber, String CarNick, String CarType, String CarTypeImageUrl) {
        Intent intent = Router.fromPath("/message/main");
        // The car's details are stored under these preference keys rather than placed in the
        // intent, and all are written before the activity starts.
        TXSharedPreferencesUtils.setValue("messageDin", Din);
        TXSharedPreferencesUtils.setValue("messageVin", Vin);
        TXSharedPreferencesUtils.setValue("messagePlate", PlateNumber);
        TXSharedPreferencesUtils.setValue("messageNickname", CarNick);
        TXSharedPreferencesUtils.setValue("messageType", CarType);
        TXSharedPreferencesUtils.setValue("messagePhoto", CarTypeImageUrl);
        ActivityUtils.startActivity(getActivity(), intent);
    }
}
