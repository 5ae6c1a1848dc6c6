/*
 * View callback for the flow-list result; its @Action key, inherited from
 * PersonalActionConst.Normal, is what the matching dispatcher compares against.
 */
package com.ar.melvono.alfaromeo.personal.view;

import com.ar.melvono.alfaromeo.personal.constant.PersonalActionConst;
import com.ar.melvono.alfaromeo.personal.modle.flow.FlowResponse;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

public interface IBuyFlowView extends PersonalActionConst.Normal {

    @Action(GET_FLOW_LIST)
    void getFlowList(BaseResponse<FlowResponse> flowListResponse);
}
