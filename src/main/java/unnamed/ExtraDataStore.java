package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Values too large for an intent, handed from one screen to the next by key within the process.
 */
public final class ExtraDataStore {

    private static final ExtraDataStore sInstance = new ExtraDataStore();

    public static final ExtraDataStore instance = sInstance;

    private final Map<String, Object> values = new HashMap<>();

    private ExtraDataStore() {
    }

    public static ExtraDataStore getInstance() {
        return sInstance;
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public synchronized Object get(String key) {
        return values.get(key);
    }

    /** Returns the value and forgets it. */
    public synchronized Object fetch(String key) {
        return values.remove(key);
    }

    /** Same as fetch. */
    public synchronized Object remove(String key) {
        return values.remove(key);
    }
}
