/*
 * Routes the personal-info, PIN-existence and quit-login actions to the matching
 * IPersonalAccountView method, passing params[0] as a raw BaseResponse and returning true. Any
 * other action returns false, including an equal string that is not the same constant instance.
 */
package com.ar.melvono.alfaromeo.personal.view;

public final class IPersonalAccountView$ActionDispatcher {
    public static boolean dispatch(IPersonalAccountView v, String action, Object... params) {
        if (IPersonalAccountView.ACTION_GET_PERSONAL_INFO == action) {
            v.getPersonalInfo((com.tencent.cloud.iov.kernel.model.BaseResponse) params[0]);
        } else if (IPersonalAccountView.ACTION_MODIFY_PIN_IS_PIN_EXIST == action) {
            v.isPinExist((com.tencent.cloud.iov.kernel.model.BaseResponse) params[0]);
        } else if (IPersonalAccountView.ACTION_QUIT_LOGIN == action) {
            v.quitLogin((com.tencent.cloud.iov.kernel.model.BaseResponse) params[0]);
        } else {
            return false;
        }
        return true;
    }
}
