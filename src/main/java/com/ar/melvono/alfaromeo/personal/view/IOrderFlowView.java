/*
 * Callbacks for the order list: the list arrives typed as OrderListResponse, while cancel and
 * delete results arrive as an untyped BaseResponse. Each method is bound by @Action to its
 * PersonalActionConst.Normal constant.
 */
package com.ar.melvono.alfaromeo.personal.view;

import com.ar.melvono.alfaromeo.personal.constant.PersonalActionConst;
import com.ar.melvono.alfaromeo.personal.modle.flow.OrderListResponse;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

/**
 * 我的订单：列表、取消、删除的回调
 */
public interface IOrderFlowView extends PersonalActionConst.Normal {

    @Action(ACTION_GET_ORDER_LIST)
    void getOrderList(BaseResponse<OrderListResponse> response);

    @Action(ACTION_CANCLE_ORDER)
    void cancleOrder(BaseResponse response);

    @Action(ACTION_DEL_ORDER)
    void delOrder(BaseResponse response);
}
