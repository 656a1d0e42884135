/*
 * Caches one ScanLogger per name in a static map, creating it on first request. getLogger is
 * synchronized, so concurrent first calls for one name share a single instance.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Hands out one ScanLogger per module name (e.g. "ocr"). */
public final class LoggerFactory {

    private static final Map<String, ScanLogger> LOGGERS = new HashMap<>();

    private LoggerFactory() {
    }

    public static synchronized ScanLogger getLogger(String name) {
        ScanLogger logger = LOGGERS.get(name);
        if (logger == null) {
            logger = new ScanLogger(name);
            LOGGERS.put(name, logger);
        }
        return logger;
    }
}
