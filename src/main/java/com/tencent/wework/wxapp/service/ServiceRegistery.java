package com.tencent.wework.wxapp.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of the services that the mini-program runtime looks up by interface. One object may
 * stand for several interfaces; a later install for the same interface replaces the earlier one.
 */
public final class ServiceRegistery {

    private static final Map<Class<?>, Object> sServices = new ConcurrentHashMap<>();

    private ServiceRegistery() {
    }

    /** Registers {@code service} under each of {@code types}; the object must implement them. */
    public static void install(Object service, Class<?>... types) {
        if (service == null || types == null) {
            throw new IllegalArgumentException("install: service and types must not be null");
        }
        for (Class<?> type : types) {
            if (!type.isInstance(service)) {
                throw new IllegalArgumentException(service.getClass().getName() + " is not a " + type.getName());
            }
            sServices.put(type, service);
        }
    }

    /** The service installed for {@code type}, or null if none is. */
    public static <T> T get(Class<T> type) {
        return type.cast(sServices.get(type));
    }
}
