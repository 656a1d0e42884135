/*
 * Builds a java.lang.reflect.Proxy that sends each interface call to several handler objects. of
 * gathers the non-null handlers and every interface that any of them, or their superclasses,
 * implements. The invocation handler then calls the method on each handler that is an instance of
 * the declaring interface, keeps the first non-null result and gives a zero value for primitive
 * returns when nothing answered. Calls to Object methods never reach the handlers.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Joins several handlers of one interface into one: each call goes to every handler that
 * implements the method's interface, in order; the answer is the first non-null one.
 */
public final class Handlers {

    private Handlers() {
    }

    @SafeVarargs
    @SuppressWarnings("unchecked")
    public static <T> T of(T... handlers) {
        final List<Object> all = new ArrayList<>();
        Set<Class<?>> interfaces = new LinkedHashSet<>();
        // Null handlers are skipped; interfaces from the whole class chain go into a
        // LinkedHashSet, so duplicates collapse and first-seen order is kept.
        for (T h : handlers) {
            if (h != null) {
                all.add(h);
                for (Class<?> c = h.getClass(); c != null; c = c.getSuperclass()) {
                    interfaces.addAll(Arrays.asList(c.getInterfaces()));
                }
            }
        }
        // Zero handlers, or only nulls, give null instead of a proxy.
        if (all.isEmpty()) {
            return null;
        }
        ClassLoader loader = all.get(0).getClass().getClassLoader();
        return (T) Proxy.newProxyInstance(loader, interfaces.toArray(new Class<?>[0]), new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // equals compares the proxy by identity; hashCode and toString run on this
                // invocation handler itself, not on any handler.
                if (method.getDeclaringClass() == Object.class) {
                    if (method.getName().equals("equals") && args != null && args.length == 1) {
                        return proxy == args[0];
                    }
                    return method.invoke(this, args);
                }
                Object answer = null;
                for (Object h : all) {
                    // A handler that doesn't implement the method's declaring interface is
                    // skipped, so over mixed handler types each call reaches only the ones that
                    // fit.
                    if (!method.getDeclaringClass().isInstance(h)) {
                        continue;
                    }
                    try {
                        // Every matching handler runs even after an earlier one has answered;
                        // later results are dropped.
                        Object r = method.invoke(h, args);
                        if (answer == null) {
                            answer = r;
                        }
                    } catch (InvocationTargetException e) {
                        // The handler's own exception is rethrown unwrapped, which ends the loop,
                        // so handlers after it are not called.
                        throw e.getCause();
                    }
                }
                // Returning null for a primitive type would make the proxy throw on unboxing, so
                // it becomes defaultOf's zero value, e.g. false for boolean or 0L for long; object
                // return types stay null.
                return answer != null || !method.getReturnType().isPrimitive() ? answer : defaultOf(method.getReturnType());
            }
        });
    }

    private static Object defaultOf(Class<?> type) {
        if (type == boolean.class) {
            return false;
        }
        if (type == void.class) {
            return null;
        }
        if (type == char.class) {
            return '\0';
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        if (type == short.class) {
            return (short) 0;
        }
        // int, the remaining primitive type, falls through to here and gets Integer 0.
        return 0;
    }
}
