/*
 * Results are cached per interface: the companion class lookup runs once, and a miss is remembered
 * as null so later calls go straight to the annotation scan. Reflective calls go through invoke,
 * which rethrows the called method's own exception instead of the reflection wrapper.
 */
package com.tencent.cloud.iov.action;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Routes an action to the view through every interface of its class hierarchy: an interface's
 * generated {@code I.getName() + "$ActionDispatcher"} when present, else its @Action methods.
 * The first interface that handles the action ends the walk.
 */
public class AnnotationActionHandler implements IActionHandler {

    private static final String DISPATCHER_SUFFIX = "$ActionDispatcher";

    /**
     * Interface → its static dispatch method, or null when it has no dispatcher class.
     */
    private final Map<Class<?>, Method> mDispatchers = new HashMap<>();

    @Override
    public boolean handleAction(Object target, String action, Object... args) {
        // A null target throws NullPointerException here.
        for (Class<?> iface : collectInterfaces(target.getClass())) {
            Method dispatch = getDispatcher(iface);
            // A dispatcher must return a non-null Boolean, because the result is cast and unboxed.
            boolean handled = dispatch != null
                    ? (Boolean) invoke(dispatch, null, target, action, args)
                    : dispatchByAnnotation(iface, target, action, args);
            if (handled) {
                return true;
            }
        }
        return false;
    }

    private static Set<Class<?>> collectInterfaces(Class<?> clazz) {
        Set<Class<?>> result = new LinkedHashSet<>();
        List<Class<?>> pending = new ArrayList<>();
        // Collects the direct interfaces of the class and then of each superclass up the chain.
        // The loop below then adds superinterfaces breadth first. Example: class A extends B
        // implements I1, B implements I2, and I1 extends I0; the order is I1, I2, I0.
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            pending.addAll(Arrays.asList(c.getInterfaces()));
        }
        for (int i = 0; i < pending.size(); i++) {
            Class<?> iface = pending.get(i);
            // LinkedHashSet keeps first-seen order, and a false add stops an interface shared by
            // several paths from being expanded twice.
            if (result.add(iface)) {
                pending.addAll(Arrays.asList(iface.getInterfaces()));
            }
        }
        return result;
    }

    private Method getDispatcher(Class<?> iface) {
        // containsKey, not a null check, so a cached "no dispatcher" entry also skips
        // Class.forName.
        if (mDispatchers.containsKey(iface)) {
            return mDispatchers.get(iface);
        }
        Method dispatch = null;
        try {
            // Loads the companion class with the interface's own class loader and runs its static
            // initializer.
            Class<?> dispatcher = Class.forName(iface.getName() + DISPATCHER_SUFFIX, true,
                    iface.getClassLoader());
            dispatch = dispatcher.getMethod("dispatch", iface, String.class, Object[].class);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            // no dispatcher: the @Action methods serve this interface
        }
        mDispatchers.put(iface, dispatch);
        return dispatch;
    }

    private static boolean dispatchByAnnotation(Class<?> iface, Object target, String action,
                                                Object[] args) {
        // Only the interface's own methods are scanned; inherited ones are reached when the walk
        // gets to their interface. The first match ends the scan.
        for (Method method : iface.getDeclaredMethods()) {
            Action annotation = method.getAnnotation(Action.class);
            if (annotation != null && annotation.value().equals(action)) {
                // Pads the arguments with nulls or truncates them to the method's parameter count,
                // so 1 argument for 2 parameters becomes (a, null). The return value is ignored,
                // and any match counts as handled.
                invoke(method, target, Arrays.copyOf(args, method.getParameterTypes().length));
                return true;
            }
        }
        return false;
    }

    private static Object invoke(Method method, Object receiver, Object... args) {
        try {
            return method.invoke(receiver, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            // Runtime exceptions and errors from the called method are rethrown as they are; a
            // checked cause is wrapped in IllegalStateException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}
