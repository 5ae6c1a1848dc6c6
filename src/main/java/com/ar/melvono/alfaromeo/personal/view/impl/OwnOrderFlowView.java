/*
 * Shows the signed-in user's order list page by page and lets each row be paid, opened, cancelled
 * or deleted. initView builds the list and requests page 1, and the adapter's load-more callback
 * requests each later page. getOrderList passes each successful reply to setDataToView, which
 * advances mCurPage and either sets or appends the rows. The host FlowMainActivity's fresh flag
 * makes onStart reload from page 1 and makes the next reply replace the existing rows. A row click
 * stores mCurPosition first, and the dialogs, requests and cancel or delete callbacks that follow
 * all act on that adapter index.
 */
package com.ar.melvono.alfaromeo.personal.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.activity.FlowMainActivity;
import com.ar.melvono.alfaromeo.personal.adapter.OwnOrderRecyclerAdapter;
import com.ar.melvono.alfaromeo.personal.modle.flow.OrderListRequest;
import com.ar.melvono.alfaromeo.personal.modle.flow.OrderListResponse;
import com.ar.melvono.alfaromeo.personal.modle.flow.OrderRequest;
import com.ar.melvono.alfaromeo.personal.observer.PersonalCenterBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.personal.presenter.IFlowPresenter;
import com.ar.melvono.alfaromeo.personal.presenter.impl.FlowPresenter;
import com.ar.melvono.alfaromeo.personal.view.IOrderFlowView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.widget.RecyclerView;

import java.util.List;

/**
 * 我的订单列表
 */
public class OwnOrderFlowView extends PersonalCenterBaseLoadingFlowView<IFlowPresenter> implements IOrderFlowView, BaseQuickAdapter.OnItemChildClickListener {

    private RecyclerView mListRV;   //订单列表RecyclerView
    private OwnOrderRecyclerAdapter mAdapter;
    private LinearLayout mEmptyLL;  //订单列表为空时的相关控件
    private LinearLayout mDataLL;   //订单列表有数据时的相关控件
    /**
     * Set by casting the host in initView, so the host must be a FlowMainActivity or the cast
     * throws. Its fresh flag is shared with this view.
     */
    private FlowMainActivity mManagerActivity;

    /**
     * Page number for the next request, starting at 1. It goes up once per successful non-empty
     * reply and is reset to 1 on a fresh start.
     */
    private  int mCurPage = 1;
    /**
     * Adapter index of the last clicked row. The navigation, cancel and delete steps read it
     * later, so it must be set before any of them run.
     */
    private int mCurPosition;
    /**
     * Sent as the page size and also used as the full-page threshold that decides whether more
     * pages may follow.
     */
    private int mPageSize = 10;

    public OwnOrderFlowView(Activity hostActivity) {
        super(hostActivity);
    }

    public OwnOrderFlowView(Activity activity, IContentViewContainer contentView) {
        super(activity, contentView);
    }

    @Override
    protected IFlowPresenter createPresenter() {
        return new FlowPresenter();
    }

    /**
     * 初始化页面
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads only when the host marks the list as fresh. Resetting to page 1 makes the
        // request ask for the first page again, and setDataToView then replaces the rows instead
        // of appending.
        if (mManagerActivity.ismIsFresh()) {
            mCurPage = 1;
            loadData();
        }
    }

    private void initView() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.own_flow_layout, null, false);
        mListRV = view.findViewById(R.id.rv_list);
        mEmptyLL = view.findViewById(R.id.ll_empty);
        mDataLL = view.findViewById(R.id.ll_data);
        setContentView(view);
        mListRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        mManagerActivity = (FlowMainActivity) getActivity();
        initAdapter();
        // Sends the first page request as soon as the view is built.
        loadData();
    }

    /**
     * 设置订单列表数据
     */
    @Override
    public void getOrderList(BaseResponse<OrderListResponse> response) {
        if (response.getCode() == 0) {
            // A first-page error reply and a total of 0 both show the empty view, and no error
            // message is shown.
            if (response.getData().getTotal() > 0) {
                mEmptyLL.setVisibility(View.GONE);
                mDataLL.setVisibility(View.VISIBLE);
                setDataToView(response.getData().getOrders());
            } else {
                mEmptyLL.setVisibility(View.VISIBLE);
                mDataLL.setVisibility(View.GONE);
            }
        } else if (mCurPage > 1 && !mAdapter.getData().isEmpty()) {
            mAdapter.loadMoreFail();
        } else {
            mEmptyLL.setVisibility(View.VISIBLE);
            mDataLL.setVisibility(View.GONE);
        }
    }

    private void setDataToView(List<OrderListResponse.OrdersBean> list) {
        // Incremented before the rows are applied, so the next loadData asks for the following
        // page.
        mCurPage++;
        // An empty adapter takes the list as its first data. With the fresh flag set, the old rows
        // are replaced and the flag is cleared so later pages append. Otherwise the page is
        // appended.
        if (mAdapter.getData().isEmpty()) {
            mAdapter.setNewData(list);
        } else if (mManagerActivity.ismIsFresh()) {
            mManagerActivity.setmIsFresh(false);
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        // A full page of 10 lets the adapter ask for more; a shorter page ends load-more. Example:
        // 23 orders arrive as 10, 10 and 3, the third reply ends paging, and mCurPage is then 4.
        if (list.size() == mPageSize) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd(true);
        }
    }

    /**
     * 订单列表适配器
     */
    private void initAdapter() {
        mAdapter = new OwnOrderRecyclerAdapter();
        // Clicks on row children arrive in onItemChildClick.
        mAdapter.setOnItemChildClickListener(this);
        mListRV.setAdapter(mAdapter);
        //上拉加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the page in mCurPage, which the last successful reply already advanced.
                loadData();
            }
        }, mListRV);
    }

    private void loadData() {
        OrderListRequest request = new OrderListRequest();
        request.setPageNo(mCurPage);
        request.setPageSize(mPageSize);
        getPresenter().getOrderList(TXSharedPreferencesUtils.getValue("user_identifier"), request);
    }

    /**
     * 跳转到订单支付页面
     */
    private void orderIntent() {
        OrderListResponse.OrdersBean orderBean = mAdapter.getData().get(mCurPosition);
        Intent intent = Router.fromPath("/pay/order/detail");
        intent.putExtra("from", 14);    //来源于我的订单列表
        Bundle bundle = new Bundle();
        bundle.putSerializable("order_bean", orderBean);
        intent.putExtras(bundle);
        ActivityUtils.startActivity(getActivity(), intent);
    }

    /**
     * 跳转到订单详情页
     */
    private void orderDetailIntent() {
        OrderListResponse.OrdersBean orderBean = mAdapter.getData().get(mCurPosition);
        Intent intent = Router.fromPath("/own/order/detail");
        Bundle bundle = new Bundle();
        bundle.putSerializable("order_bean", orderBean);
        intent.putExtras(bundle);
        ActivityUtils.startActivity(getActivity(), intent);
    }

    private void sendCancleOrderRequest() {
        showLoadingView();
        OrderListResponse.OrdersBean orderBean = mAdapter.getData().get(mCurPosition);
        OrderRequest request = new OrderRequest();
        request.setOrderNo(orderBean.getOrderNo());
        // The reply arrives in cancleOrder, which updates the row at mCurPosition.
        getPresenter().cancleOrder(TXSharedPreferencesUtils.getValue("user_identifier"), request);
    }

    /**
     * 点击取消按钮的dialog
     */
    private void cancleOrderDialog() {
        CustomeDialogUtils.showDialog(getActivity(), "订单尚未支付成功，是否确认取消订单？", null,
                "取消", " 确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // Button ids come from the account module's R. The right button dismisses the
                // dialog and sends the request; the left button only dismisses.
                if (id == com.ar.melvono.alfaromeo.account.R.id.tv_right) {
                    CustomeDialogUtils.cancleDialog();
                    sendCancleOrderRequest();
                } else if (id == com.ar.melvono.alfaromeo.account.R.id.tv_left) {
                    CustomeDialogUtils.cancleDialog();
                }
            }
        });
    }

    /**
     * 发送删除订单网络请求
     */
    private void sendDelOrderRequest() {
        showLoadingView();
        OrderListResponse.OrdersBean orderBean = mAdapter.getData().get(mCurPosition);
        OrderRequest request = new OrderRequest();
        request.setOrderNo(orderBean.getOrderNo());
        // Delete also sends the order's DIN, and the reply arrives in delOrder.
        getPresenter().delOrder(TXSharedPreferencesUtils.getValue("user_identifier"), orderBean.getDin(), request);
    }

    /**
     * 点击删除订单Dialog
     */
    private void delOrderDialog() {
        CustomeDialogUtils.showDialog(getActivity(), "删除后您无法查看此订单详情", "是否确认删除订单?",
                "取消", " 确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // Same button handling as the cancel dialog: only the right button sends a
                // request.
                if (id == com.ar.melvono.alfaromeo.account.R.id.tv_right) {
                    CustomeDialogUtils.cancleDialog();
                    sendDelOrderRequest();
                } else if (id == com.ar.melvono.alfaromeo.account.R.id.tv_left) {
                    CustomeDialogUtils.cancleDialog();
                }
            }
        });
    }

    @Override
    public void cancleOrder(BaseResponse response) {
        hideLoadingView();
        if (response.getCode() == 0) {
            // On success the row is marked cancelled locally with state 2 and the list is redrawn,
            // without reloading from the server.
            mAdapter.getData().get(mCurPosition).setOrderState(2);
            mAdapter.notifyDataSetChanged();
        } else {
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }

    @Override
    public void delOrder(BaseResponse response) {
        hideLoadingView();
        if (response.getCode() == 0) {
            // Removes the row at mCurPosition from the adapter; the page counter stays as it is.
            mAdapter.remove(mCurPosition);
        } else {
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored before any branch, because the dialogs and requests read this position later.
        mCurPosition = position;
        if (view.getId() == R.id.ll_cancle) {
            //点击取消订单
            cancleOrderDialog();
        } else if (view.getId() == R.id.tv_pay) {
            //移除订单或跳转到支付页面
            OrderListResponse.OrdersBean orderBean = mAdapter.getData().get(position);
            // States 2 (cancelled) and 1 (completed) lead to the delete dialog. Any other state is
            // treated as unpaid and opens the payment page.
            if (orderBean.getOrderState() == 2 || orderBean.getOrderState() == 1) {
                //已取消或已完成的订单弹出删除dialog
                delOrderDialog();
            } else {
                //未支付的订单跳到支付界面
                orderIntent();
            }
        } else if (view.getId() == R.id.all_layout) {
            OrderListResponse.OrdersBean orderBean = mAdapter.getData().get(position);
            // Cancelled or completed orders open the detail page. Other states open the payment
            // page, as the pay button does.
            if (orderBean.getOrderState() == 2 || orderBean.getOrderState() == 1) {
                //跳转到订单详情页面
                orderDetailIntent();
            } else {
                //订单未完成
                orderIntent();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before onCreate has built the adapter.
        if (mAdapter != null) {
            mAdapter.destroy();
        }
    }

}
