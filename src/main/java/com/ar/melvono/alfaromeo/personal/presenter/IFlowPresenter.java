package com.ar.melvono.alfaromeo.personal.presenter;

import com.ar.melvono.alfaromeo.personal.modle.flow.BillRequest;
import com.ar.melvono.alfaromeo.personal.modle.flow.BuyOrderRequest;
import com.ar.melvono.alfaromeo.personal.modle.flow.OrderListRequest;
import com.ar.melvono.alfaromeo.personal.modle.flow.OrderRequest;
import com.tencent.cloud.iov.flow.presenter.IPresenter;

import java.util.List;

/**
 * 流量界面相关逻辑
 */

public interface IFlowPresenter extends IPresenter {


    /**
     * Loads the car list one page at a time by pageNo. The other methods cover traffic lists,
     * orders, invoices and payment for the vehicle identified by vin. getOrderInfo takes orderType
     * "1" for a single traffic order and "2" for a single package order.
     */
    void getCarList(int pageNo);

    /**
     * 获取流量界面列表
     * @param vin
     */
    void getFlowList(String vin);

    /**
     * 获取流量列表（指定刷新，指定卡类型刷新）
     * @param vin
     * @param cardTypes
     */
    void getTrafficList(String vin, List<String> cardTypes);

    /**
     * 获取订单列表
     * @param cardType
     * @param request
     */
    void getOrderList(String cardType,OrderListRequest request);

    /**
     * 取消订单
     * @param orderId
     * @param request
     */
    void cancleOrder(String orderId,OrderRequest request);

    /**
     * 获取账单订单
     * @param orderType  1流量单个订单，  2套餐单个订单
     * @param code
     */
    void getOrderInfo(String orderType, OrderRequest code);

    /**
     * 账单提交
     * @param orderId
     * @param request
     */
    void makeBilling(String orderId, BillRequest request);

    /**
     * 获取发票
     * @param orderId
     * @param commType
     */
    void getBillInfo(String orderId, String commType);

    /**
     * 保存发票
     * @param orderId
     * @param request
     */
    void saveBillInfo(String orderId, BillRequest request);

    /***
     * 删除订单
     * @param commType
     * @param orderId
     * @param request
     */
    void delOrder(String commType, String orderId, OrderRequest request);

    /**
     * 服务器校验订单并支付
     * @param cardType
     * @param orderId
     * @param request
     */
    void payByCommodity(String cardType, String orderId, BuyOrderRequest request);

    /**
     * 查询企业资料
     */
    void getEnterpriseInfo();
}
