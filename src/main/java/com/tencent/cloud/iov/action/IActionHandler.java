package com.tencent.cloud.iov.action;

/**
 * Delivers an action to the method of target that handles it; true when one did.
 */
public interface IActionHandler {
    boolean handleAction(Object target, String action, Object... args);
}
