/*
 * Single callback receiving the payment order result as BaseResponse<BuyOrderResponse>, the type
 * FlowRepository.payByCommodity returns, keyed by ACTION_PAY_BY_COMMODITY.
 */
package com.ar.melvono.alfaromeo.personal.view;

import com.ar.melvono.alfaromeo.personal.constant.PersonalActionConst;
import com.ar.melvono.alfaromeo.personal.modle.flow.BuyOrderResponse;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

/**
 * 下单支付的回调
 */
public interface IPayOrderDetailView extends PersonalActionConst.Normal {

    @Action(ACTION_PAY_BY_COMMODITY)
    void payByCommodity(BaseResponse<BuyOrderResponse> response);
}
