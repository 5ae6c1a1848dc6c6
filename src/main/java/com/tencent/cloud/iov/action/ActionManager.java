/*
 * Static holder of a single IActionHandler; handleAction returns false until initActionHandler
 * installs a handler, and after that returns whatever the handler answers.
 */
package com.tencent.cloud.iov.action;

/**
 * Holds the handler that routes presenter actions to views.
 */
public final class ActionManager {

    private static IActionHandler sActionHandler;

    private ActionManager() {
    }

    public static void initActionHandler(IActionHandler actionHandler) {
        sActionHandler = actionHandler;
    }

    public static boolean handleAction(Object target, String action, Object... args) {
        return sActionHandler != null && sActionHandler.handleAction(target, action, args);
    }
}
