/*
 * View callbacks for the two ID-card check results, CHECK_ID_CARD and RESET_PIN_CHECK_ID_CARD,
 * both receiving an untyped BaseResponse.
 */
package com.ar.melvono.alfaromeo.personal.view;

import com.ar.melvono.alfaromeo.personal.constant.PersonalActionConst;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

public interface ICheckIDCardView extends PersonalActionConst.Normal {

    @Action(CHECK_ID_CARD)
    void checkIDCard(BaseResponse baseResponse);

    @Action(RESET_PIN_CHECK_ID_CARD)
    void pinCheckIDCard(BaseResponse baseResponse);
}
