/*
 * Single callback for the update check, typed BaseResponse<UpdateResponse> and keyed by
 * ACTION_CHECK_UPDATE, which IUpdateView$ActionDispatcher routes back here.
 */
package com.ar.melvono.alfaromeo.personal.view;

import com.ar.melvono.alfaromeo.personal.constant.PersonalActionConst;
import com.ar.melvono.alfaromeo.personal.modle.update.UpdateResponse;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

/**
 * 检查升级的回调
 */
public interface IUpdateView extends PersonalActionConst.Normal {

    @Action(ACTION_CHECK_UPDATE)
    void checkUpdate(BaseResponse<UpdateResponse> response);
}
