package com.tencent.wecomponent;

import com.tencent.wecomponent.annotation.ImplApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Service registry. {@link #service(Class)} hands out the one implementation of a service
 * interface (an {@link IApi} as a rule): the instance or class given to {@link #register}, else
 * the class that the interface's {@link ImplApi} names, created on first use and kept.
 */
public final class MK {
    private static final String TAG = "MK";

    private static final Map<Class<?>, Object> sServices = new HashMap<>();
    private static final Map<Class<?>, Class<?>> sImplClasses = new HashMap<>();
    private static final List<Component> sComponents = new ArrayList<>();

    private MK() {
    }

    /** Registers a ready instance for {@code api}; it replaces any earlier one. */
    public static synchronized <T> void register(Class<T> api, T impl) {
        if (api == null || impl == null) {
            throw new IllegalArgumentException("register: api and impl must not be null");
        }
        sServices.put(api, impl);
    }

    /** Registers the class that implements {@code api}; it is created on the first {@link #service}. */
    public static synchronized <T> void register(Class<T> api, Class<? extends T> implClass) {
        if (api == null || implClass == null) {
            throw new IllegalArgumentException("register: api and implClass must not be null");
        }
        sImplClasses.put(api, implClass);
        sServices.remove(api);
    }

    /** Drops what is held for {@code api}, so that the next {@link #service} creates it again. */
    public static synchronized void unregister(Class<?> api) {
        sServices.remove(api);
        sImplClasses.remove(api);
    }

    public static synchronized boolean isRegistered(Class<?> api) {
        return sServices.containsKey(api) || sImplClasses.containsKey(api)
                || (api != null && api.getAnnotation(ImplApi.class) != null);
    }

    /**
     * Returns the implementation of {@code api}.
     *
     * @throws IllegalStateException if nothing is registered for it and no {@link ImplApi} names
     *                               a class that can be created
     */
    public static synchronized <T> T service(Class<T> api) {
        Object impl = sServices.get(api);
        if (impl == null) {
            impl = create(api);
            sServices.put(api, impl);
        }
        return api.cast(impl);
    }

    public static <T> T getService(Class<T> api) { return service(api); }

    public static <T> T get(Class<T> api) { return service(api); }

    /** Installs a part of the program: keeps it and calls its {@link Component#installed()} once. */
    public static synchronized void install(Component component) {
        if (component == null || sComponents.contains(component)) {
            return;
        }
        sComponents.add(component);
        component.installed();
    }

    private static Object create(Class<?> api) {
        Class<?> implClass = sImplClasses.get(api);
        try {
            if (implClass == null) {
                ImplApi implApi = api.getAnnotation(ImplApi.class);
                if (implApi == null) {
                    throw new IllegalStateException(TAG + ": no implementation registered for " + api.getName());
                }
                implClass = Class.forName(implApi.name(), true, api.getClassLoader());
            }
            if (!api.isAssignableFrom(implClass)) {
                throw new IllegalStateException(TAG + ": " + implClass.getName() + " does not implement " + api.getName());
            }
            return implClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(TAG + ": cannot create the implementation of " + api.getName(), e);
        }
    }
}
