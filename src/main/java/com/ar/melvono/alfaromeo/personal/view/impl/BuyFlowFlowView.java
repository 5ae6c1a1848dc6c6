/*
 * Drives a two-stage purchase page for data packages inside FlowMainActivity: first a list of the
 * user's cars, then two grids of packages for the chosen car. initData loads the cached car list.
 * showView either jumps straight to a car the activity already holds or shows the car list.
 * Choosing a car through carItemAction clears both grids, asks the presenter for that car's
 * packages and switches to the package panel. getFlowList splits the reply into ordinary (type 1)
 * and base packages. Tapping a package records its grid and position and opens the detail route
 * with the car and the package.
 */
package com.ar.melvono.alfaromeo.personal.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.activity.FlowMainActivity;
import com.ar.melvono.alfaromeo.personal.adapter.BuyFlowBaseRecyclerAdapter;
import com.ar.melvono.alfaromeo.personal.adapter.BuyFlowCarRecyclerAdapter;
import com.ar.melvono.alfaromeo.personal.adapter.BuyFlowRecyclerAdapter;
import com.ar.melvono.alfaromeo.personal.modle.flow.FlowResponse;
import com.ar.melvono.alfaromeo.personal.observer.PersonalCenterBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.personal.presenter.IFlowPresenter;
import com.ar.melvono.alfaromeo.personal.presenter.impl.FlowPresenter;
import com.ar.melvono.alfaromeo.personal.utils.VehiclelInfoUtils;
import com.ar.melvono.alfaromeo.personal.view.IBuyFlowView;
import com.ar.melvono.alfaromeo.personal.widget.GridSpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.iov.util.DensityUtils;
import com.tencent.cloud.iov.util.ResourcesUtils;
import com.tencent.cloud.uikit.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BuyFlowFlowView extends PersonalCenterBaseLoadingFlowView<IFlowPresenter>
        implements BuyFlowCarRecyclerAdapter.ViewClickListener, IBuyFlowView {
    private RecyclerView mFlowListRV;
    private BuyFlowRecyclerAdapter mAdapter;
    private List<FlowResponse.BodyBean> mFlowList;
    /**
     * Packages whose type is not 1; this list is rebuilt alongside mFlowList on each reply.
     */
    private List<FlowResponse.BodyBean> mBaseFlowList;

    private RelativeLayout mFlowRL;
    private RecyclerView mCarListRV;
    private RelativeLayout mAllRL;
    private TextView mBackTV;
    private TextView mTitleTV;
    private LinearLayout mEmptyLL;
    private LinearLayout mDataLL;

    private RecyclerView mBaseFlowRV;
    private BuyFlowBaseRecyclerAdapter mBaseAdapter;

    /**
     * Assigned only in showView. The back button reads it too, so showView must run before the
     * back button is used.
     */
    private FlowMainActivity mManagerActivity;
    //车列表
    private List<CarListResponse.CarListBean> mCarList;
    //车列表adapter
    private BuyFlowCarRecyclerAdapter mCarAdapter;
    //当前车的位置
    private int mCurCarPosition;
    //当前流量包的位置
    private int mCurFlowPosition;
    /**
     * Cached vehicle data from VehiclelInfoUtils, read once in initData.
     */
    private CarListResponse mCarResponse;
    /**
     * The din of the account's current vehicle, passed to the car adapter each time the car list
     * is rebuilt.
     */
    private String mCurDin;
    /**
     * 1-流量包 2-基础流量包
     */
    private int mFlowSelectType;

    @Override
    protected IFlowPresenter createPresenter() {
        return new FlowPresenter();
    }

    public BuyFlowFlowView(Activity activity) {
        super(activity);
    }

    public BuyFlowFlowView(Activity activity, IContentViewContainer container) {
        super(activity, container);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.buy_flow_layout, null, false);
        mFlowListRV = view.findViewById(R.id.rv_flow_list);
        mBaseFlowRV = view.findViewById(R.id.rv_base_flow_list);
        mFlowRL = view.findViewById(R.id.rl_flow);
        mCarListRV = view.findViewById(R.id.rv_list_car);
        mBackTV = view.findViewById(R.id.tv_back);
        mTitleTV = view.findViewById(R.id.tv_title);
        mAllRL = view.findViewById(R.id.rl_layout);
        mEmptyLL = view.findViewById(R.id.ll_empty);
        mDataLL = view.findViewById(R.id.ll_data);
        setContentView(view);

        // Three columns, with vertical scrolling turned off in the layout manager itself; the base
        // grid below is set up the same way.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mFlowListRV.setLayoutManager(gridLayoutManager);
        // Gaps of 8dp between the three columns, converted to pixels for this device.
        mFlowListRV.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dip2px(getActivity(), 8), false));
        mFlowListRV.setHasFixedSize(true);

        GridLayoutManager baseGridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mBaseFlowRV.setLayoutManager(baseGridLayoutManager);
        mBaseFlowRV.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dip2px(getActivity(), 8), false));
        mBaseFlowRV.setHasFixedSize(true);

        mCarListRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBackTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the activity's car bean means a later showView call goes to the car
                // list instead of reopening this car.
                mManagerActivity.setmCarBean(null);
                showCarView();
            }
        });
        initData();
    }

    //展示view
    public void showView() {
        mManagerActivity = (FlowMainActivity) getActivity();
        // Both a preselected car and a loaded list are needed; otherwise the car list is shown.
        // Each car whose din equals the preselected one triggers carItemAction, so with one match
        // that car's packages load directly.
        if (mManagerActivity.getmCarBean() != null && mCarList != null) {
            for (int i = 0; i < mCarList.size(); i++) {
                if (mManagerActivity.getmCarBean().getDin().equals(mCarList.get(i).getDin())) {
                    carItemAction(i);
                }
            }
        } else {
            showCarView();
        }
    }

    /**
     * The total car count decides which of the data and empty layouts is visible.
     */
    private void initData() {
        mCarResponse = VehiclelInfoUtils.getInstance().getVehicleInfo();
        // With no cars, the empty state is shown and mCarList stays unset.
        if (mCarResponse.getNumOfTotalCars() > 0) {
            mCurDin = mCarResponse.getIovCurrentVehicle();
            mCarList = mCarResponse.getCarList();
            // Packages are requested when a car is chosen (carItemAction), for that car's din.
            mDataLL.setVisibility(View.VISIBLE);
            mEmptyLL.setVisibility(View.GONE);
        } else {
            mDataLL.setVisibility(View.GONE);
            mEmptyLL.setVisibility(View.VISIBLE);
        }
    }

    //流量包
    private void showFlowView() {
        mTitleTV.setText("请选择流量包");
        mAllRL.setBackgroundColor(ResourcesUtils.getColor(R.color.color4));
        mCarListRV.setVisibility(View.GONE);
        mFlowRL.setVisibility(View.VISIBLE);
    }

    //车列表
    private void showCarView() {
        mTitleTV.setText("请选择需叠加流量包的车辆");
        mAllRL.setBackgroundColor(ResourcesUtils.getColor(R.color.bg_color_primary));
        mCarListRV.setVisibility(View.VISIBLE);
        mFlowRL.setVisibility(View.GONE);
        // The adapter is rebuilt on every return to the car list. With a null or empty list, any
        // adapter already attached stays in place.
        if (mCarList != null && mCarList.size() > 0) {
            mCarAdapter = new BuyFlowCarRecyclerAdapter(getActivity());
            mCarAdapter.setViewClickListener(this);
            mCarAdapter.setmCarList(mCarList);
            mCarAdapter.setmCurDin(mCurDin);
            mCarListRV.setAdapter(mCarAdapter);
        }
    }

    @Override
    public void getFlowList(BaseResponse<FlowResponse> response) {
        // Non-zero codes and empty bodies are ignored, so both grids stay empty after
        // carItemAction has cleared them.
        if (response.getCode() == 0) {
            List<FlowResponse.BodyBean> list = response.getData().getBody();
            if (list != null && list.size() > 0) {
                handleFlowListResponse(list);
            }
        }
    }

    /**************流量包list*****************/
    private void handleFlowListResponse(List<FlowResponse.BodyBean> list) {
        // Fresh lists are made on each reply so packages from an earlier car do not mix in. Type 1
        // goes to the ordinary grid and any other type goes to the base grid; for example, types
        // [1, 2, 1] give two ordinary packages and one base package.
        mFlowList = new ArrayList<>();
        mBaseFlowList = new ArrayList<>();
        for (FlowResponse.BodyBean bean : list) {
            if (1 == bean.getTrafficPackageType()) {
                mFlowList.add(bean);
            } else {
                mBaseFlowList.add(bean);
            }
        }
        // An adapter is attached only when its list has items; an empty grid keeps the null
        // adapter set in carItemAction.
        if (mFlowList.size() > 0) {
            mAdapter = new BuyFlowRecyclerAdapter();
            mAdapter.setNewData(mFlowList);
            mFlowListRV.setAdapter(mAdapter);
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    mFlowSelectType = 1;
                    // The position indexes mFlowList, because the adapter was given that same
                    // list.
                    mCurFlowPosition = position;
                    detailIntent();
                }
            });
        }
        if (mBaseFlowList.size() > 0) {
            mBaseAdapter = new BuyFlowBaseRecyclerAdapter(getActivity());
            mBaseAdapter.setNewData(mBaseFlowList);
            mBaseFlowRV.setAdapter(mBaseAdapter);
            mBaseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    mFlowSelectType = 2;
                    mCurFlowPosition = position;
                    detailIntent();
                }
            });
        }
    }

    //流量包详情
    private void detailIntent() {
        Intent intent = Router.fromPath("/flow/detail");
        Bundle bundle = new Bundle();
        // mCurCarPosition comes from the last carItemAction, so the package is tied to the car
        // whose packages are on screen.
        bundle.putSerializable("car_bean",mCarList.get(mCurCarPosition));
        // Example: tapping the third base package sets type 2 and position 2, so
        // mBaseFlowList.get(2) is sent as flow_bean.
        if (mFlowSelectType == 1) {
            bundle.putSerializable("flow_bean", mFlowList.get(mCurFlowPosition));
        } else {
            bundle.putSerializable("flow_bean", mBaseFlowList.get(mCurFlowPosition));
        }
        intent.putExtras(bundle);
        ActivityUtils.startActivity(getActivity(), intent);
    }

    @Override
    public void carItemAction(int position) {
        //展示流量包列表
        mCurCarPosition = position;
        // Both grids are detached before the request so the previous car's packages do not show
        // while the new list loads.
        mFlowListRV.setAdapter(null);
        mBaseFlowRV.setAdapter(null);
        // The din identifies the car to the presenter, and the reply arrives in getFlowList.
        getPresenter().getFlowList(mCarList.get(position).getDin());
        showFlowView();
    }
}
