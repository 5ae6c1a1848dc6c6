/*
 * Declares car activation by token id and a result lookup that needs both a task id and a token
 * id. It also declares vehicle certification.
 */
package com.ar.melvono.alfaromeo.binding.presenter;

import com.ar.melvono.alfaromeo.binding.modle.bind.VehicleCertificationRequest;
import com.tencent.cloud.iov.flow.presenter.IPresenter;

public interface ICarActivatePresenter extends IPresenter {

    void activateCar(String tokenId);

    void getActivateCarResult(String taskId, String tokenId);

    void vehicleCertification(VehicleCertificationRequest request);
}
