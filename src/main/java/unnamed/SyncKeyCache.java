package unnamed;

import java.util.HashMap;
import java.util.Map;

/** In-memory cache of sync keys. */
public class SyncKeyCache {
    private static final Map<String, byte[]> keys = new HashMap<>();

    public static synchronized void clear() {
        keys.clear();
    }
}
