/*
 * Declares the one callback for bind-progress results, bound by @Action to
 * BIND_GET_BIND_CAR_PROGRESS, which IBindCarProgressView$ActionDispatcher compares by reference.
 */
package com.ar.melvono.alfaromeo.binding.view;

import com.ar.melvono.alfaromeo.binding.constant.BindingActionConst;
import com.ar.melvono.alfaromeo.binding.modle.bind.BindCarProgressResponse;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

public interface IBindCarProgressView extends BindingActionConst.Normal {
    @Action("BIND_GET_BIND_CAR_PROGRESS")
    void getBindCarProgress(BaseResponse<BindCarProgressResponse> result);
}
