package unnamed;

/** Notes which screen the user opened, for the log. */
public final class PageTracker {

    private static final String TAG = "PageTracker";

    private PageTracker() {
    }

    public static void onPageStart(Object page) {
        Logger.i(TAG, "onPageStart", page == null ? "null" : page.getClass().getSimpleName());
    }
}
