/*
 * Declares the presenter operations for the personal-account screen: PIN existence check, loading
 * personal info and logging out.
 */
package com.ar.melvono.alfaromeo.personal.presenter;

import com.ar.melvono.alfaromeo.personal.modle.account.PersonalInfoRequest;
import com.tencent.cloud.iov.flow.presenter.IPresenter;

public interface IPersonalAccountPresenter extends IPresenter {
    /**
     * Takes no argument.
     */
    void isPinExist();

    void getPersonalInfo(PersonalInfoRequest request);

    /**
     * Takes no argument.
     */
    void quitLogin();
}
