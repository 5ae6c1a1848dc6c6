/*
 * Routes an action string to IBuyFlowView: GET_FLOW_LIST casts params[0] to the flow-list
 * response, calls getFlowList and returns true, while any other action returns false.
 */
package com.ar.melvono.alfaromeo.personal.view;

public final class IBuyFlowView$ActionDispatcher {
    public static boolean dispatch(IBuyFlowView v, String action, Object... params) {
        if (IBuyFlowView.GET_FLOW_LIST == action) {
            com.tencent.cloud.iov.kernel.model.BaseResponse<com.ar.melvono.alfaromeo.personal.modle.flow.FlowResponse> p0 = (com.tencent.cloud.iov.kernel.model.BaseResponse<com.ar.melvono.alfaromeo.personal.modle.flow.FlowResponse>) params[0];
            v.getFlowList(p0);

            return true;
        } else {
            return false;
        }
    }
}
