/*
 * Single callback receiving order details as BaseResponse<OrderResponse> under
 * ACTION_GET_ORDER_INFO, the same action and signature IPayResultView declares.
 */
package com.ar.melvono.alfaromeo.personal.view;

import com.ar.melvono.alfaromeo.personal.constant.PersonalActionConst;
import com.ar.melvono.alfaromeo.personal.modle.flow.OrderResponse;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

/**
 * 订单详情的回调
 */
public interface IOwnOrderDetailView extends PersonalActionConst.Normal {

    @Action(ACTION_GET_ORDER_INFO)
    void getOrderInfo(BaseResponse<OrderResponse> response);
}
