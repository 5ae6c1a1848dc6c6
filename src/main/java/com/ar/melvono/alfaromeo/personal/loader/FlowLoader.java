/*
 * Gathers the network calls for data packages and orders. A car list comes from CarRepository;
 * traffic packages, orders, bills, enterprise info and payment come from FlowRepository. Every
 * method except getCarList and getEnterpriseInfo takes a vin as its first argument and forwards it
 * unchanged. Every method returns the repository Observable with subscribeOn(Schedulers.io()).
 * Callers must add observeOn themselves to get results on the main thread.
 */
package com.ar.melvono.alfaromeo.personal.loader;

import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.ar.melvono.alfaromeo.binding.repo.car.CarRepository;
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
import com.ar.melvono.alfaromeo.personal.repo.flow.FlowRepository;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FlowLoader extends PersonalCenterFlowLoader {

    /**
     * 获取车辆列表
     */
    public Observable<BaseResponse<CarListResponse>> getCarList(int sourceType) {
        // This list comes from CarRepository in the binding package, not from FlowRepository.
        // sourceType is passed through unchanged.
        return CarRepository.getInstance().getCarList(sourceType)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取流量套餐
     */
    public Observable<BaseResponse<OwnFlowResponse>> getTrafficList(String vin,List<String> productTypes) {
        // productTypes is forwarded as given. Unlike getFlowList, this returns an OwnFlowResponse.
        return FlowRepository.getInstance().getTrafficList(vin, productTypes)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取流量套餐
     */
    public Observable<BaseResponse<FlowResponse>> getFlowList(String vin) {
        // A vin-only lookup that returns a FlowResponse, a different type from getTrafficList's
        // OwnFlowResponse.
        return FlowRepository.getInstance().getFlowList(vin)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取订单列表
     */
    public Observable<BaseResponse<OrderListResponse>> getOrderList(String vin, OrderListRequest orderListRequest) {
        // The paging or filter fields travel inside orderListRequest; this method adds nothing to
        // them.
        return FlowRepository.getInstance().getOrderList(vin, orderListRequest)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 作废订单
     */
    public Observable<BaseResponse<Void>> cancelOrder(String vin, OrderRequest orderRequest) {
        // cancelOrder sends only the vin and an OrderRequest, whereas delOrder below also takes a
        // separate orderId argument.
        return FlowRepository.getInstance().cancelOrder(vin, orderRequest)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 删除订单
     */
    public Observable<BaseResponse<Void>> delOrder(String vin, String orderId,OrderRequest orderRequest) {
        // orderId and orderRequest are both forwarded, so any order identifier is sent both as its
        // own argument and inside the request if the caller sets it there.
        return FlowRepository.getInstance().delOrder(vin, orderId,orderRequest)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取票据信息
     */
    public Observable<BaseResponse<BillResponse>> getBillInfo(String vin, String orderId) {
        // getBillInfo is keyed by vin and orderId. saveBillInfo and makeBilling instead send a
        // BillRequest and return no payload.
        return FlowRepository.getInstance().getBillInfo(vin, orderId)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 保存票据信息
     */
    public Observable<BaseResponse<Void>> saveBillInfo(String vin, BillRequest billRequest) {
        return FlowRepository.getInstance().saveBillInfo(vin, billRequest)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 创建订单并支付-未知余额
     */
    public Observable<BaseResponse<BuyOrderResponse>> payByCommodity(String vin, String commodityId,BuyOrderRequest buyOrderRequest ) {
        // commodityId is passed separately from buyOrderRequest. The result is a BuyOrderResponse,
        // unlike getOrderInfo, which returns an OrderResponse.
        return FlowRepository.getInstance().payByCommodity(vin, commodityId, buyOrderRequest)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取企业信息
     */
    public Observable<BaseResponse<EnterpriseResponse>> getEnterpriseInfo() {
        // This is the only call in this class that takes no arguments at all.
        return FlowRepository.getInstance().getEnterpriseInfo()
                .subscribeOn(Schedulers.io());
    }

    /**
     * 提交票据申请
     */
    public Observable<BaseResponse<Void>> makeBilling(String vin, BillRequest billRequest) {
        // Takes the same BillRequest type as saveBillInfo but calls the repository's makeBilling
        // method instead.
        return FlowRepository.getInstance().makeBilling(vin, billRequest)
                .subscribeOn(Schedulers.io());
    }


    /**
     * 创建订单并支付
     */
    public Observable<BaseResponse<OrderResponse>> getOrderInfo(String vin, OrderRequest orderRequest) {
        // Sends the vin and an OrderRequest and yields an OrderResponse. It is a separate
        // repository endpoint from payByCommodity.
        return FlowRepository.getInstance().getOrderInfo(vin, orderRequest)
                .subscribeOn(Schedulers.io());
    }

}
