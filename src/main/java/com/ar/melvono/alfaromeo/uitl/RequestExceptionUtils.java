/*
 * Turns a failed request into user feedback: it maps the throwable to a code and message, hides
 * the view's loading indicator and shows the message as a toast.
 */
package com.ar.melvono.alfaromeo.uitl;

import android.util.Pair;

import com.tencent.cloud.iov.common.flow.view.impl.BaseLoadingFlowView;
import com.tencent.cloud.iov.kernel.util.ExceptionUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;

public class RequestExceptionUtils {

    public static void handleException(BaseLoadingFlowView view, Throwable throwable) {
        Pair<Integer, String> codeAndMsg = ExceptionUtils.handleThrowable(throwable);
        view.hideLoadingView();
        // Only the message is shown; the code is not used.
        CustomeDialogUtils.showToast(view.getActivity(), codeAndMsg.second);
    }

}
