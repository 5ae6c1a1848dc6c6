/*
 * Declares the single callback for plate-list results, a BaseResponse wrapping a List of
 * PlateResponse, bound by @Action to CAR_GET_PLATE_LIST.
 */
package com.ar.melvono.alfaromeo.binding.view;

import com.ar.melvono.alfaromeo.binding.constant.BindingActionConst;
import com.ar.melvono.alfaromeo.binding.modle.bind.PlateResponse;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import java.util.List;

public interface IPlateView extends BindingActionConst.Normal {
    @Action("CAR_GET_PLATE_LIST")
    void getPlateList(BaseResponse<List<PlateResponse>> result);
}
