package com.tencent.wework.nativecore;

import android.app.ActivityThread;
import android.app.Application;

import com.tencent.wework.foundation.common.NativeHandleHolder;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the native core behind the foundation layer, which has no library here. Under Robolectric the
 * foundation's native methods return default values; the calls that hand out the core's objects (its profile
 * manager, current profile, service manager and services, the objects they hand out) get Java fronts made here, each
 * around a handle of its own, so that the program's code runs: one front of each manager and service, a new front of
 * each other object. The fronts' native methods are answered by CoreAnswers (no server: a request hears "not
 * available") or by the shadows of this package.
 */
public final class NativeCore {

    private static final Map<Class<?>, Object> sFronts = new HashMap<>();
    private static long sNextHandle = 1;
    /** The application run whose fronts these are. */
    private static Application sRun;

    private NativeCore() {
    }

    /** The one front of the given type, made on first use around a new handle (the core starts anew with each run). */
    public static synchronized <T> T front(Class<T> type) {
        if (run() != sRun) {
            sRun = run();
            sFronts.clear();
        }
        Object front = sFronts.get(type);
        if (front == null) {
            front = create(type, sNextHandle++);
            sFronts.put(type, front);
        }
        return type.cast(front);
    }

    /** The application that runs now; null while none runs, which counts as a run of its own. */
    static Application run() {
        ActivityThread thread = ActivityThread.currentActivityThread();
        return thread != null ? thread.getApplication() : null;
    }

    /** A new handle of the core, for an object it makes. */
    public static synchronized long newHandle() {
        return sNextHandle++;
    }

    /** A new object of the core (a model such as a reminder), around a new handle. */
    public static <T> T newObject(Class<T> type) {
        return type.cast(create(type, newHandle()));
    }

    private static Object create(Class<?> type, long handle) {
        try {
            for (Constructor<?> constructor : type.getDeclaredConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                if (params.length == 1 && params[0] == long.class) {
                    constructor.setAccessible(true);
                    return constructor.newInstance(handle);
                }
            }
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object front = constructor.newInstance();
            if (front instanceof NativeHandleHolder) {
                ((NativeHandleHolder) front).mNativeHandle = handle;
            }
            return front;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no front for " + type.getName(), e);
        }
    }
}
