package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's own implementations of the mini-program runtime's pluggable parts (e.g. its location
 * manager), by the interface they stand for. A later registration replaces an earlier one.
 */
public final class CustomizeRegistry {

    private static final Map<Class<?>, Object> sCustomizes = new ConcurrentHashMap<>();

    private CustomizeRegistry() {
    }

    public static <T> void registerCustomize(Class<T> type, T impl) {
        sCustomizes.put(type, impl);
    }

    /** The implementation registered for type, or null. */
    public static <T> T getCustomize(Class<T> type) {
        return type.cast(sCustomizes.get(type));
    }
}
