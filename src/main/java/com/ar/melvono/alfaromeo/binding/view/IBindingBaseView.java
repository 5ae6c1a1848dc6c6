/*
 * Declares the callback for failed requests. It takes a Throwable rather than a BaseResponse and
 * is bound to request_exception.
 */
package com.ar.melvono.alfaromeo.binding.view;

import com.ar.melvono.alfaromeo.binding.constant.BindingActionConst;
import com.tencent.cloud.iov.action.Action;

public interface IBindingBaseView extends BindingActionConst.Normal {
    @Action("request_exception")
    void onRequestException(Throwable throwable);
}
