package com.tencent.wework.nativecore;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.StdNativeHandleHolder;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the native core's answers (reached through CoreRequests), for the native methods that no shadow of
 * this package implements:
 * - a request that takes a callback gets its answer through it, later, on the main thread, as the core answers:
 *   "not available" in the callback's own form, the core's unknown error (1) or false first, no data after it
 *   (empty texts and arrays, no objects), as the core would fetch the answer from its server;
 * - a call that hands out one of the core's services gets its one front, one that hands out another of the core's
 *   objects (a mail, a user: any type that wraps a handle of the core's) a new front, or the object of that type it
 *   was handed (refreshed in place), one that hands out a value of the core's (its remind settings, say) gets it
 *   blank, and a new object (nativeNewObject) a new front of the class that asks for it; a look-up in the core's
 *   cache (a call named for it) finds nothing that this stand-in doesn't keep, and answers null;
 * - what the program writes into one of the core's objects (nativeSetX(handle, value)) is kept for the run of the
 *   application and handed back by the matching nativeGetX(handle); an object's info never written is blank;
 * - every other call answers the default value of its type: no data.
 */
public final class CoreAnswers {

    private static final String LOGIC_PACKAGE = "com.tencent.wework.foundation.logic.";
    private static final Map<String, Object> sKept = new HashMap<>();
    /** The application run whose kept values these are. */
    private static Application sRun;

    private CoreAnswers() {
    }

    /** The answer to the native method with the name and type (the receiver first unless it is static). */
    public static Object answer(String name, MethodType type, boolean isStatic, Object[] args) {
        Class<?>[] params = type.parameterArray();
        for (int i = isStatic ? 0 : 1; i < params.length; i++) {
            if (args[i] != null && isCallback(params[i])) {
                notAvailable(params[i], args[i]);
            }
        }
        Class<?> result = type.returnType();
        List<Class<?>> own = Arrays.asList(params).subList(isStatic ? 0 : 1, params.length);
        Object kept = null;
        if (name.equals("nativeNewObject")) {
            return NativeCore.newObject(caller());
        } else if (name.startsWith("nativeSet") && own.size() == 2 && own.get(0) == long.class) {
            keep((Long) args[params.length - 2], name.substring("nativeSet".length()), args[params.length - 1]);
        } else if (name.startsWith("nativeGet") && own.equals(Arrays.asList(long.class))) {
            kept = value((Long) args[params.length - 1], name.substring("nativeGet".length()));
            if (kept == null && name.equals("nativeGetInfo") && result == byte[].class) {
                kept = new byte[0];
            }
        }
        boolean concrete = !result.isInterface() && !Modifier.isAbstract(result.getModifiers());
        if (kept != null && MethodType.methodType(result).wrap().returnType().isInstance(kept)) {
            return kept;
        } else if (concrete && NativeHandleHolder.class.isAssignableFrom(result) && !name.contains("Cache")) {
            for (Object arg : own.contains(result) ? args : new Object[0]) {
                if (result.isInstance(arg)) {
                    return arg;
                }
            }
            return result.getName().startsWith(LOGIC_PACKAGE) ? NativeCore.front(result) : NativeCore.newObject(result);
        } else if (concrete && result.getName().startsWith(LOGIC_PACKAGE)) {
            return blank(result);
        }
        return defaultValue(result);
    }

    /** The bytes kept under the name for the object with the handle; null when none were written. */
    public static byte[] kept(long handle, String name) {
        Object kept = value(handle, name);
        return kept instanceof byte[] ? (byte[]) kept : null;
    }

    public static synchronized void keep(long handle, String name, Object data) {
        thisRun();
        if (handle != 0) {
            sKept.put(handle + ":" + name, data);
        }
    }

    private static synchronized Object value(long handle, String name) {
        thisRun();
        return sKept.get(handle + ":" + name);
    }

    /** Forgets what was kept in an earlier run of the application: the core lives as long as it. */
    private static void thisRun() {
        Application run = NativeCore.run();
        if (run != sRun) {
            sRun = run;
            sKept.clear();
        }
    }

    /** Runs the answer on the main thread (the current one), after the request returns, as the core's answers come. */
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** A callback: an interface of the program's own, not an observer that the core keeps. */
    private static boolean isCallback(Class<?> type) {
        return type.isInterface() && type.getName().startsWith("com.tencent.") && !type.getName().contains("Observer");
    }

    private static void notAvailable(Class<?> type, final Object callback) {
        for (final Method method : type.getMethods()) {
            if (!Modifier.isAbstract(method.getModifiers()) || method.getName().startsWith("onProgress")) {
                continue;
            }
            final Class<?>[] types = method.getParameterTypes();
            final Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                values[i] = types[i] == String.class ? "" : types[i].isArray()
                        ? Array.newInstance(types[i].getComponentType(), 0) : defaultValue(types[i]);
            }
            if (types.length > 0 && types[0] == int.class) {
                values[0] = CoreAccount.NOT_AVAILABLE;
            } else if (types.length > 0 && types[0] == long.class) {
                values[0] = (long) CoreAccount.NOT_AVAILABLE;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    try {
                        method.setAccessible(true);
                        method.invoke(callback, values);
                    } catch (InvocationTargetException e) {
                        if (e.getCause() instanceof RuntimeException) {
                            throw (RuntimeException) e.getCause();
                        }
                        throw new IllegalStateException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
        }
    }

    /** A value of the core's (settings, say) as it stands when nothing has set it: every field zero. */
    private static Object blank(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructors()[0];
            Object[] values = new Object[constructor.getParameterCount()];
            for (int i = 0; i < values.length; i++) {
                values[i] = defaultValue(constructor.getParameterTypes()[i]);
            }
            constructor.setAccessible(true);
            return constructor.newInstance(values);
        } catch (ReflectiveOperationException | ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    /** The class of the core's object that asks for a new object: the first caller that is one. */
    private static Class<?> caller() {
        return StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).walk(frames -> frames
                .map(StackWalker.StackFrame::getDeclaringClass)
                .filter(c -> c != NativeHandleHolder.class && NativeHandleHolder.class.isAssignableFrom(c)
                        || c != StdNativeHandleHolder.class && StdNativeHandleHolder.class.isAssignableFrom(c))
                .findFirst().orElse(NativeHandleHolder.class));
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) {
            return false;
        } else if (type == char.class) {
            return (char) 0;
        } else if (type == byte.class) {
            return (byte) 0;
        } else if (type == short.class) {
            return (short) 0;
        } else if (type == int.class) {
            return 0;
        } else if (type == long.class) {
            return 0L;
        } else if (type == float.class) {
            return 0f;
        } else if (type == double.class) {
            return 0d;
        }
        return null;
    }
}
