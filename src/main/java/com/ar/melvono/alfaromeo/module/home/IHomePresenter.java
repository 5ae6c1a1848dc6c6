/*
 * Presenter contract for the home screen. Each method starts one operation, vehicle-specific calls
 * take the din identifier, and controlCar and controlPolling share their signatures with
 * HomeRepository.
 */
package com.ar.melvono.alfaromeo.module.home;

import com.ar.melvono.alfaromeo.account.modle.login.LoginRequest;
import com.tencent.cloud.iov.flow.presenter.IPresenter;

public interface IHomePresenter extends IPresenter {

    void getCarList(int state);

    void getOldChallenge();

    void authenticate(LoginRequest request);

    void isPinExist();

    void controlCar(String type, String din, ControlRequest request);

    void controlPolling(String din, String platformResponseId);

    void getSvlMode(String din);

    void getCustomerPhone();

    void getMessageCount();

    void getSystemMessage();

    void getCarService(String din);
}
