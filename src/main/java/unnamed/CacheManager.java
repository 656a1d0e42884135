package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Results kept in memory for the process by key (such as a collection's id), to show again at once. */
public final class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private final Map<Object, Object> cache = new ConcurrentHashMap<>();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** The value kept under key if it is of that type, else null. */
    public Object get(Object key, Class<?> type) {
        Object value = key == null ? null : cache.get(key);
        return type != null && type.isInstance(value) ? value : null;
    }

    /** Keeps value under key; a null value drops the key. */
    public void put(Object key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            cache.remove(key);
        } else {
            cache.put(key, value);
        }
    }
}
