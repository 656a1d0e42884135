package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Departments already loaded, by their remote id, so a screen does not load them again.
 */
public class DepartmentCache<T> {

    private final Map<Long, T> byId = new HashMap<>();

    public synchronized void put(long id, T department) {
        byId.put(id, department);
    }

    /** The department stored under id; null when none is. */
    public synchronized T get(long id) {
        return byId.get(id);
    }
}
