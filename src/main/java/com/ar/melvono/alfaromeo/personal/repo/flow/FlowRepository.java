/*
 * Singleton facade over FlowService for traffic details, purchasable packages, orders, invoices
 * and payment, forwarding every argument one-to-one. The two string parameters have different
 * roles: din travels as a "din" header and identifier as an "identifier" header. Both are plain
 * Strings, so swapping them compiles but sends each value under the wrong header. Calls typed
 * BaseResponse<Void> carry no payload beyond the wrapper.
 */
package com.ar.melvono.alfaromeo.personal.repo.flow;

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
import com.tencent.cloud.iov.kernel.constant.ApiConst;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.kernel.service.ServiceGenerator;

import java.util.List;

import io.reactivex.Observable;

public class FlowRepository {

    private static volatile FlowRepository sInstance;

    private final FlowService mService;

    /**
     * Double-checked locking on the volatile sInstance creates the single FlowService once,
     * however many threads race here.
     */
    public static FlowRepository getInstance() {
        if (sInstance == null) {
            synchronized (FlowRepository.class) {
                if (sInstance == null) {
                    sInstance = new FlowRepository();
                }
            }
        }
        return sInstance;
    }

    private FlowRepository() {
        mService = ServiceGenerator.createService(FlowService.class, ApiConst.getBaseUrl());
    }

    /**
     * Retrofit expands productTypes into a repeated productTypes query parameter on this GET, one
     * per element in list order; an empty list adds none.
     */
    public Observable<BaseResponse<OwnFlowResponse>> getTrafficList(String din, List<String> productTypes) {
        return mService.getTrafficList(din, productTypes);
    }

    public Observable<BaseResponse<FlowResponse>> getFlowList(String din) {
        return mService.getFlowList(din);
    }

    public Observable<BaseResponse<OrderListResponse>> getOrderList(String identifier, OrderListRequest request) {
        return mService.getOrderList(identifier, request);
    }

    public Observable<BaseResponse<Void>> cancelOrder(String identifier, OrderRequest request) {
        return mService.cancelOrder(identifier, request);
    }

    /**
     * Unlike cancelOrder, deleting sends a din header as well as identifier, with the same
     * OrderRequest body.
     */
    public Observable<BaseResponse<Void>> delOrder(String identifier, String din, OrderRequest request) {
        return mService.delOrder(identifier, din, request);
    }

    /**
     * No body is sent; the two headers alone select the invoice data.
     */
    public Observable<BaseResponse<BillResponse>> getBillInfo(String identifier, String din) {
        return mService.getBillInfo(identifier, din);
    }

    public Observable<BaseResponse<Void>> saveBillInfo(String identifier, BillRequest request) {
        return mService.saveBillInfo(identifier, request);
    }

    public Observable<BaseResponse<BuyOrderResponse>> payByCommodity(String identifier, String din,
                                                                     BuyOrderRequest request) {
        return mService.payByCommodity(identifier, din, request);
    }

    /**
     * Takes no header or body, and its endpoint sits under a different path prefix from the other
     * flow calls.
     */
    public Observable<BaseResponse<EnterpriseResponse>> getEnterpriseInfo() {
        return mService.getEnterpriseInfo();
    }

    /**
     * Shares BillRequest with saveBillInfo and differs only in the endpoint it posts to.
     */
    public Observable<BaseResponse<Void>> makeBilling(String identifier, BillRequest request) {
        return mService.makeBilling(identifier, request);
    }

    public Observable<BaseResponse<OrderResponse>> getOrderInfo(String identifier, OrderRequest request) {
        return mService.getOrderInfo(identifier, request);
    }
}
