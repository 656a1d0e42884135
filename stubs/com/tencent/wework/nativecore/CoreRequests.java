package com.tencent.wework.nativecore;

import org.robolectric.pluginapi.MethodHandleDecorator;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

/**
 * Stand-in for the native core's handling of the requests it gets: a Robolectric plug-in (listed in the tests'
 * META-INF/services) that runs outside the sandbox. Each native method of the foundation that no shadow of this
 * package implements is answered by CoreAnswers, inside the sandbox: a request that takes a callback gets its
 * answer there, a call that hands out one of the core's objects gets a front, and the other calls get the default
 * value of their type.
 */
public class CoreRequests implements MethodHandleDecorator {

    private static final String CORE_PACKAGE = "com.tencent.wework.foundation.";

    @Override
    public MethodHandle decorate(Class<?> theClass, String name, MethodType type, boolean isStatic, MethodHandle mh) {
        if (mh != null || !theClass.getName().startsWith(CORE_PACKAGE) || !isNative(theClass, name, type, isStatic)) {
            return mh;
        }
        try {
            Class<?> answers = Class.forName(CoreAnswers.class.getName(), true, theClass.getClassLoader());
            MethodHandle answer = MethodHandles.publicLookup().findStatic(answers, "answer",
                    MethodType.methodType(Object.class, String.class, MethodType.class, boolean.class, Object[].class));
            return MethodHandles.insertArguments(answer, 0, name, type, isStatic)
                    .asCollector(Object[].class, type.parameterCount()).asType(type);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no answer for " + theClass.getName() + "." + name, e);
        }
    }

    /** Whether the method is native where it is written (the sandbox's copy of the class is no longer native). */
    private static boolean isNative(Class<?> theClass, String name, MethodType type, boolean isStatic) {
        Class<?>[] params = isStatic ? type.parameterArray() : type.dropParameterTypes(0, 1).parameterArray();
        try {
            Class<?> written = Class.forName(theClass.getName(), false, CoreRequests.class.getClassLoader());
            for (Method method : written.getDeclaredMethods()) {
                if (method.getName().equals(name) && Modifier.isNative(method.getModifiers())
                        && Arrays.equals(names(method.getParameterTypes()), names(params))) {
                    return true;
                }
            }
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
        return false;
    }

    private static String[] names(Class<?>[] types) {
        String[] names = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            names[i] = types[i].getName();
        }
        return names;
    }
}
