package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The last fetched result of each collection, by collection id, for this process. */
public class CollectionCache {

    private static final CollectionCache INSTANCE = new CollectionCache();

    private final Map<Long, Object> cache = new HashMap<>();

    public static CollectionCache getInstance() {
        return INSTANCE;
    }

    /** The cached value of the id if it is of the class, else null. */
    public synchronized <T> T get(long id, Class<T> clazz) {
        Object value = cache.get(id);
        return clazz.isInstance(value) ? clazz.cast(value) : null;
    }

    public synchronized void put(long id, Object value) {
        cache.put(id, value);
    }
}
