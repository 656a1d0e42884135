package unnamed;

import com.tencent.wework.foundation.logic.ContactService;

/**
 * The cache of search results, which the native core keeps: the search screen prepares it when it
 * opens, and it can be emptied.
 */
public final class SearchCacheManager {

    private static volatile boolean initialized;

    private SearchCacheManager() {
    }

    /** The first search screen of the process starts from an empty cache. */
    public static void init() {
        if (!initialized) {
            initialized = true;
            clear();
        }
    }

    public static void clear() {
        try {
            ContactService.getService().ClearSearchResultCache();
        } catch (RuntimeException | UnsatisfiedLinkError e) {
            Logger.w("SearchCacheManager", "clear", e);
        }
    }
}
