/*
 * Lists the user's cars that have flow data and lets one be handed to the flow-purchase activity.
 * Each onStart shows the loading view and asks the presenter for the car list. The callback either
 * shows the empty layout or, through handleCarListResponse, caches the list, filters it and fills
 * a new adapter. Item child clicks either pass the chosen car to the hosting FlowMainActivity or
 * open a help popup beside the tapped view.
 */
package com.ar.melvono.alfaromeo.personal.view.impl;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.activity.FlowMainActivity;
import com.ar.melvono.alfaromeo.personal.adapter.BuyFlowCarRecyclerAdapter2;
import com.ar.melvono.alfaromeo.personal.observer.PersonalCenterBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.personal.presenter.IFlowPresenter;
import com.ar.melvono.alfaromeo.personal.presenter.impl.FlowPresenter;
import com.ar.melvono.alfaromeo.personal.utils.PopupWindowUtil;
import com.ar.melvono.alfaromeo.personal.utils.VehiclelInfoUtils;
import com.ar.melvono.alfaromeo.personal.view.IOwnFlowView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OwnFlowFlowView extends PersonalCenterBaseLoadingFlowView<IFlowPresenter> implements IOwnFlowView, BaseQuickAdapter.OnItemChildClickListener {
    private RecyclerView mListRV;
    private LinearLayout mEmptyLL, mDataLL;
    private TextView mEmptyTV;
    private PopupWindow mPopupWindow;
    private String mCurDin;
    private BuyFlowCarRecyclerAdapter2 mAdapter;
    private FlowMainActivity mManagerActivity;
    /**
     * The same list is given to the adapter, so onItemChildClick positions index into it directly.
     */
    private List<CarListResponse.CarListBean> mCarList;// 有流量的车辆集合

    @Override
    public void getCarList(BaseResponse<CarListResponse> response) {
        hideLoadingView();
        if (response.getCode() == 0) {
            handleCarListResponse(response);
        } else {
            mEmptyLL.setVisibility(View.VISIBLE);
            mDataLL.setVisibility(View.GONE);
            CustomeDialogUtils.showToast(getContext(), response.getMsg());
        }
    }

    private void handleCarListResponse(BaseResponse<CarListResponse> response) {
        CarListResponse carListResponse = response.getData();
        // A total of zero cars skips the cache and shows the empty layout.
        if (carListResponse.getNumOfTotalCars() > 0) {
            mCurDin = response.getData().getIovCurrentVehicle();
            // 本地缓存用户车
            VehiclelInfoUtils.getInstance().saveVehicleInfo(carListResponse);
            // The list is read back from the cache that was just written rather than from the
            // response itself.
            List<CarListResponse.CarListBean> carListRes = VehiclelInfoUtils.getInstance().getVehicleInfo().getCarList();
            mCarList = new ArrayList<>();
            // 过滤掉没有流量的车
            for (CarListResponse.CarListBean car : carListRes) {
                // A car is kept only if its flow list is non-null and non-empty; of three cars
                // where one has a null flow and one an empty list, only one is shown, and keeping
                // none falls through to the empty layout.
                if (car.getFlow() != null && car.getFlow().size() > 0) {
                    mCarList.add(car);
                }
            }
            if (mCarList.size() > 0) {
                mEmptyLL.setVisibility(View.GONE);
                mDataLL.setVisibility(View.VISIBLE);
                // A new adapter is built on every load, so a reload replaces the listener, the
                // current din and the data together.
                mAdapter = new BuyFlowCarRecyclerAdapter2();
                mAdapter.setOnItemChildClickListener(this);
                mAdapter.setmCurDin(mCurDin);
                mAdapter.setNewData(mCarList);
                mListRV.setAdapter(mAdapter);
            } else {
                mEmptyLL.setVisibility(View.VISIBLE);
                mDataLL.setVisibility(View.GONE);
            }
        } else {
            mEmptyLL.setVisibility(View.VISIBLE);
            mDataLL.setVisibility(View.GONE);
            hideLoadingView();
        }
    }

    public OwnFlowFlowView(Activity context) {
        super(context);
    }

    public OwnFlowFlowView(Activity context, IContentViewContainer containView) {
        super(context, containView);
    }

    @Override
    protected FlowPresenter createPresenter() {
        return new FlowPresenter();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    /**
     * Runs on every start, not only on creation, so returning to this screen reloads the list.
     */
    @Override
    public void onStart() {
        super.onStart();
        showLoadingView();
        getPresenter().getCarList(1);
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.own_flow_layout, null, false);
        mListRV = (RecyclerView) view.findViewById(R.id.rv_list);
        mEmptyLL = (LinearLayout) view.findViewById(R.id.ll_empty);
        mDataLL = (LinearLayout) view.findViewById(R.id.ll_data);
        mEmptyTV = (TextView) view.findViewById(R.id.empty_tv);
        mEmptyTV.setText("您尚未购买任何流量产品");
        setContentView(view);
        // The RecyclerView needs a layout manager before the adapter set in handleCarListResponse
        // can lay out rows.
        mListRV.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void showPopupWindow(View v) {
        View view = createPopupContentView();
        // Focusable, so the popup takes touches and keys while shown; with a background drawable
        // set, a PopupWindow can be dismissed by touching outside it.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        int[] position = PopupWindowUtil.calculatePopWindowPos(v, view);
        // The computed x is moved 70 pixels left; a computed x of 300 draws the popup at 230, with
        // both offsets measured from the window's top-left because of TOP | START.
        position[0] -= 70;
        mPopupWindow.showAtLocation(v, Gravity.TOP | Gravity.START, position[0], position[1]);
    }

    private View createPopupContentView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.own_flow_help_dialog, null);
        return view;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.fl_root) {
            // The host activity must be a FlowMainActivity, or this cast throws
            // ClassCastException.
            mManagerActivity = (FlowMainActivity) getActivity();
            mManagerActivity.setBuyCarBean(mCarList.get(position));
        } else {
            showPopupWindow(view);
        }
    }
}
