/*
 * Shared error callback receiving the request's Throwable; it extends PersonalActionConst itself,
 * not its Normal member.
 */
package com.ar.melvono.alfaromeo.personal.view;

import com.ar.melvono.alfaromeo.personal.constant.PersonalActionConst;
import com.tencent.cloud.iov.action.Action;

/**
 * 个人中心页面的公共回调：请求异常（Throwable）
 */
public interface IPersonalCenterBaseView extends PersonalActionConst {

    @Action(ACTION_REQUEST_EXCEPTION)
    void onRequestException(Throwable throwable);
}
