/*
 * Turns a request failure into a message through ExceptionUtils and shows it to the user as a
 * toast.
 */
package com.ar.melvono.alfaromeo.personal.observer;

import android.util.Pair;

import com.tencent.cloud.iov.common.flow.view.impl.BaseLoadingFlowView;
import com.tencent.cloud.iov.kernel.util.ExceptionUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;

public class RequestExceptionUtils {
    public static void handleException(BaseLoadingFlowView view,Throwable throwable) {
        Pair<Integer, String> pair= ExceptionUtils.handleThrowable(throwable);
        // The loading view is hidden before the toast. Only the String in pair.second is shown;
        // pair.first is not used.
        view.hideLoadingView();
        CustomeDialogUtils.showToast(view.getActivity(),pair.second);
    }
}
