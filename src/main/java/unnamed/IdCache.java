package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Objects kept by their long id (such as departments already looked up). */
public class IdCache<T> {

    private final Map<Long, T> items = new HashMap<>();

    public synchronized T get(long id) {
        return items.get(id);
    }

    public synchronized void put(long id, T item) {
        if (item == null) {
            items.remove(id);
        } else {
            items.put(id, item);
        }
    }

    public synchronized boolean contains(long id) {
        return items.containsKey(id);
    }

    public synchronized void clear() {
        items.clear();
    }
}
