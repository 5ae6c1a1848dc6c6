/*
 * Declares the one presenter operation that submits a ModifyPersonalInfoRequest to change personal
 * data.
 */
package com.ar.melvono.alfaromeo.personal.presenter;

import com.ar.melvono.alfaromeo.personal.modle.account.ModifyPersonalInfoRequest;
import com.tencent.cloud.iov.flow.presenter.IPresenter;

public interface IModifyPersonalInfoPresenter extends IPresenter {
    /**
     * 修改个人资料
     * @param modifyRequest
     */
    void modifyPersonalInfo(ModifyPersonalInfoRequest modifyRequest);
}
