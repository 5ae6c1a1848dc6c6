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
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 流量套餐、订单、发票与支付
 */
public interface FlowService {

    /**
     * 获取车辆流量明细
     */
    @GET("/v2/profile/personal_center/get_traffic_list")
    @Headers(value = {"Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<OwnFlowResponse>> getTrafficList(@Header("din") String din,
            @Query("productTypes") List<String> productTypes);

    /**
     * 获取可购买的流量套餐
     */
    @POST("/v2/profile/personal_center/get_flow_list")
    @Headers(value = {"Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<FlowResponse>> getFlowList(@Header("din") String din);

    /**
     * 获取订单列表
     */
    @POST("/v2/profile/personal_center/get_order_list")
    @Headers(value = {"Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<OrderListResponse>> getOrderList(@Header("identifier") String identifier,
            @Body OrderListRequest request);

    /**
     * 取消订单
     */
    @POST("/v2/profile/personal_center/cancel_order")
    @Headers(value = {"Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<Void>> cancelOrder(@Header("identifier") String identifier,
            @Body OrderRequest request);

    /**
     * 删除订单
     */
    @POST("/v2/profile/personal_center/del_order")
    @Headers(value = {"Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<Void>> delOrder(@Header("identifier") String identifier,
            @Header("din") String din, @Body OrderRequest request);

    /**
     * 获取订单详情
     */
    @POST("/v2/profile/personal_center/get_order_info")
    @Headers(value = {"Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<OrderResponse>> getOrderInfo(@Header("identifier") String identifier,
            @Body OrderRequest request);

    /**
     * 获取发票信息
     */
    @POST("/v2/profile/personal_center/get_bill_info")
    @Headers(value = {"Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<BillResponse>> getBillInfo(@Header("identifier") String identifier,
            @Header("din") String din);

    /**
     * 保存发票信息
     */
    @POST("/v2/profile/personal_center/save_bill_info")
    @Headers(value = {"Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<Void>> saveBillInfo(@Header("identifier") String identifier,
            @Body BillRequest request);

    /**
     * 为订单开具发票
     */
    @POST("/v2/profile/personal_center/make_billing")
    @Headers(value = {"Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<Void>> makeBilling(@Header("identifier") String identifier,
            @Body BillRequest request);

    /**
     * 创建订单并获取支付页
     */
    @POST("/v2/profile/personal_center/pay_by_commodity")
    @Headers(value = {"Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<BuyOrderResponse>> payByCommodity(@Header("identifier") String identifier,
            @Header("din") String din, @Body BuyOrderRequest request);

    /**
     * 获取企业资料
     */
    @POST("/v2/iam_gateway/personal_profile/get_enterprise_info")
    @Headers(value = {"Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<EnterpriseResponse>> getEnterpriseInfo();
}
