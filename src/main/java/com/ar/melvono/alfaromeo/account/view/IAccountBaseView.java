/*
 * Account view contract whose onRequestException handler is bound to the "request_exception"
 * action name that its dispatcher matches.
 */
package com.ar.melvono.alfaromeo.account.view;

import com.ar.melvono.alfaromeo.account.constant.AccountActionConst;
import com.tencent.cloud.iov.action.Action;

public interface IAccountBaseView extends AccountActionConst {
    @Action("request_exception")
    void onRequestException(Throwable e);
}
