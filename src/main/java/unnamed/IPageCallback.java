package unnamed;

/**
 * Told how the loading of a page of a paged list goes; a list view with pull-to-load asks it
 * whether to hand a scroll to the page instead.
 */
public interface IPageCallback {

    void onLoadStart();

    void onLoadFinish();

    default void onLoadError() {
    }

    default void onRefreshStart() {
    }

    /** True to let the page take the scroll at (x, y) rather than the list. */
    default boolean shouldInterceptScroll(int x, int y) {
        return false;
    }
}
