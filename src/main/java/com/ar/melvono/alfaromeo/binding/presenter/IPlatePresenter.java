/*
 * Declares a single parameterless request for the plate list.
 */
package com.ar.melvono.alfaromeo.binding.presenter;

import com.tencent.cloud.iov.flow.presenter.IPresenter;

public interface IPlatePresenter extends IPresenter {

    void getPlateList();
}
