package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The screens in search mode right now: each registers on entering it and unregisters on leaving. */
public final class SearchRegistry {

    private static final List<Object> searchers = new ArrayList<>();

    private SearchRegistry() {
    }

    public static synchronized void register(Object searcher) {
        if (searcher != null && !searchers.contains(searcher)) {
            searchers.add(searcher);
        }
    }

    public static synchronized void unregister(Object searcher) {
        searchers.remove(searcher);
    }

    public static synchronized boolean isRegistered(Object searcher) {
        return searchers.contains(searcher);
    }
}
