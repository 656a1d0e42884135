package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Objects kept by key for the life of the process. */
public final class StorageUtil {

    private static final Map<String, Object> OBJECTS = new HashMap<String, Object>();

    private StorageUtil() {
    }

    public static synchronized Object getObject(String key) {
        return OBJECTS.get(key);
    }

    public static synchronized void putObject(String key, Object value) {
        OBJECTS.put(key, value);
    }
}
