package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Values by long key. */
public class LongKeyCache<T> {

    private final Map<Long, T> map = new HashMap<>();

    public synchronized T get(long key) {
        return map.get(key);
    }

    /** The value of the key, or the fallback when there is none. */
    public synchronized T get(long key, T fallback) {
        T value = map.get(key);
        return value == null ? fallback : value;
    }

    public synchronized void put(long key, T value) {
        map.put(key, value);
    }

    public synchronized T remove(long key) {
        return map.remove(key);
    }
}
