/*
 * Requests car, traffic, flow, order, bill, purchase and enterprise data through a FlowLoader.
 * Every method follows one pattern: it calls the loader, ties the result to a shared
 * BehaviorSubject through takeUntil, moves delivery to the Android main thread, and passes the
 * BaseResponse to the action listener under a fixed string key. The din arguments and request
 * objects go to the loader unchanged. onDestroy completes the subject, so requests still waiting
 * stop without calling the listener.
 */
package com.ar.melvono.alfaromeo.personal.presenter.impl;

import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.ar.melvono.alfaromeo.personal.loader.FlowLoader;
import com.ar.melvono.alfaromeo.personal.modle.flow.BillRequest;
import com.ar.melvono.alfaromeo.personal.modle.flow.BillResponse;
import com.ar.melvono.alfaromeo.personal.modle.flow.BuyOrderRequest;
import com.ar.melvono.alfaromeo.personal.modle.flow.BuyOrderResponse;
import com.ar.melvono.alfaromeo.personal.modle.flow.EnterpriseResponse;
import com.ar.melvono.alfaromeo.personal.modle.flow.FlowResponse;
import com.ar.melvono.alfaromeo.personal.modle.flow.OrderListRequest;
import com.ar.melvono.alfaromeo.personal.modle.flow.OrderListResponse;
import com.ar.melvono.alfaromeo.personal.modle.flow.OrderRequest;
import com.ar.melvono.alfaromeo.personal.modle.flow.OrderResponse;
import com.ar.melvono.alfaromeo.personal.modle.flow.OwnFlowResponse;
import com.ar.melvono.alfaromeo.personal.observer.CommonExceptionObserver;
import com.ar.melvono.alfaromeo.personal.presenter.IFlowPresenter;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public class FlowPresenter extends PersonalCenterFlowPresenter<FlowLoader>
        implements IFlowPresenter {

    /**
     * Acts only as a lifecycle switch for takeUntil. Completing it in onDestroy ends every chain
     * built on it, and chains started after that end as soon as they subscribe.
     */
    private BehaviorSubject<BaseResponse> mBehaviorSubject = BehaviorSubject.create();

    @Override
    protected FlowLoader createLoader() {
        return new FlowLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBehaviorSubject.onComplete();
    }

    @Override
    public void getCarList(int page) {
        // The page number passes to the loader unchanged. This class keeps no page state and the
        // key "car_get_car_list" carries no page, so the caller must track which page it asked
        // for.
        getLoader().getCarList(page).takeUntil(mBehaviorSubject).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<CarListResponse>(this){
                    @Override
                    public void onNext(BaseResponse<CarListResponse> response) {
                        super.onNext(response);
                        // super.onNext runs first, so whatever CommonExceptionObserver does with
                        // the response happens before the listener sees it.
                        getActionListener().onAction("car_get_car_list", response);
                    }
                });
    }

    @Override
    public void getTrafficList(String din, List<String> ids) {
        // The din and the id list go to the loader as given; nothing here checks for an empty or
        // null list.
        getLoader().getTrafficList(din, ids).takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonExceptionObserver<OwnFlowResponse>(this){
            @Override
            public void onNext(BaseResponse<OwnFlowResponse> response) {
                super.onNext(response);
                getActionListener().onAction("get_traffic_list", response);
            }
        });
    }

    @Override
    public void getFlowList(String din) {
        // As with every method here, repeated calls each subscribe anew, and each reply is
        // reported under "get_flow_list" in the order it arrives.
        getLoader().getFlowList(din).takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonExceptionObserver<FlowResponse>(this){
            @Override
            public void onNext(BaseResponse<FlowResponse> response) {
                super.onNext(response);
                getActionListener().onAction("get_flow_list", response);
            }
        });
    }

    @Override
    public void getOrderList(String din, OrderListRequest request) {
        getLoader().getOrderList(din, request).takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonExceptionObserver<OrderListResponse>(this){
            @Override
            public void onNext(BaseResponse<OrderListResponse> response) {
                super.onNext(response);
                getActionListener().onAction("get_order_list", response);
            }
        });
    }

    @Override
    public void cancleOrder(String din, OrderRequest orderRequest) {
        // Spelled cancleOrder here but calls the loader's cancelOrder; the action key keeps the
        // "cancle_order" spelling.
        getLoader().cancelOrder(din, orderRequest).takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonExceptionObserver<Void>(this){
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                getActionListener().onAction("cancle_order", response);
            }
        });
    }

    @Override
    public void delOrder(String din, String id, OrderRequest orderRequest) {
        // Unlike cancleOrder, this passes the order id as its own argument beside the
        // OrderRequest.
        getLoader().delOrder(din, id, orderRequest).takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonExceptionObserver<Void>(this){
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                getActionListener().onAction("del_order", response);
            }
        });
    }

    @Override
    public void getBillInfo(String din, String id) {
        getLoader().getBillInfo(din, id).takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonExceptionObserver<BillResponse>(this){
            @Override
            public void onNext(BaseResponse<BillResponse> response) {
                super.onNext(response);
                getActionListener().onAction("get_bill_info", response);
            }
        });
    }

    @Override
    public void saveBillInfo(String din, BillRequest request) {
        // saveBillInfo and makeBilling both send a BillRequest and get a Void reply; they differ
        // only in the loader call and the key.
        getLoader().saveBillInfo(din,request).takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonExceptionObserver<Void>(this){
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                getActionListener().onAction("save_bill_info", response);
            }
        });
    }

    @Override
    public void payByCommodity(String din, String commodityVersionOid, BuyOrderRequest request) {
        // The commodityVersionOid travels next to the request body, and this class passes the
        // BuyOrderResponse in the reply to the listener without reading it.
        getLoader().payByCommodity(din, commodityVersionOid, request).takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonExceptionObserver<BuyOrderResponse>(this){
            @Override
            public void onNext(BaseResponse<BuyOrderResponse> response) {
                super.onNext(response);
                getActionListener().onAction("pay_by_commodity", response);
            }
        });
    }

    @Override
    public void getEnterpriseInfo() {
        // Takes no argument at all; unlike most calls here, it passes no din.
        getLoader().getEnterpriseInfo().takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonExceptionObserver<EnterpriseResponse>(this){
            @Override
            public void onNext(BaseResponse<EnterpriseResponse> response) {
                super.onNext(response);
                getActionListener().onAction("get_enterprise_info", response);
            }
        });
    }

    @Override
    public void makeBilling(String din, BillRequest request) {
        // Reported as "make_bill_info", a key that does not follow the method name, so a listener
        // waiting for this reply must use that exact string.
        getLoader().makeBilling(din, request).takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonExceptionObserver<Void>(this){
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                getActionListener().onAction("make_bill_info", response);
            }
        });
    }

    @Override
    public void getOrderInfo(String din, OrderRequest orderRequest) {
        // Uses the same OrderRequest type as cancleOrder and delOrder, but here the reply carries
        // an OrderResponse rather than Void.
        getLoader().getOrderInfo(din, orderRequest).takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonExceptionObserver<OrderResponse>(this){
            @Override
            public void onNext(BaseResponse<OrderResponse> response) {
                super.onNext(response);
                getActionListener().onAction("get_order_info", response);
            }
        });
    }
}
