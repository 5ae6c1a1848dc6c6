/*
 * Turns a failed request's throwable into a code and message pair via ExceptionUtils, hides the
 * loading indicator, and toasts the pair's text on the view's activity.
 */
package com.ar.melvono.alfaromeo.account.util;

import android.util.Pair;

import com.tencent.cloud.iov.common.flow.view.impl.BaseLoadingFlowView;
import com.tencent.cloud.iov.kernel.util.ExceptionUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;

public class RequestExceptionUtils {
    public static void handleException(BaseLoadingFlowView loadingView, Throwable e) {
        Pair<Integer,String > exceptionPair = ExceptionUtils.handleThrowable(e);
        loadingView.hideLoadingView();
        CustomeDialogUtils.showToast(loadingView.getActivity(),exceptionPair.second);
    }

}
