package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Cache of values keyed by long ids. */
public class LongCache<V> {
    private final Map<Long, V> map = new HashMap<>();

    public void put(long key, V value) {
        map.put(key, value);
    }

    public V get(long key) {
        return map.get(key);
    }
}
