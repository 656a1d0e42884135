package unnamed;

/**
 * Told how a list or grid view (SuperListView, SuperGridView) gets ready and moves: first items
 * shown, first layout done, scrolling stopped, pull areas growing. The views use several names
 * for the same event; each name here leads to the one a listener overrides.
 */
public interface AdapterViewStateListener {

    /** The first items are shown. */
    default void onAdapterViewInitialized() {
    }

    /** The view has its first non-empty size and is laid out. */
    default void onAdapterViewLayoutFinished() {
        onAdapterViewInflated();
    }

    default void onAdapterViewInflated() {
    }

    default void onAdapterViewAttached() {
    }

    default void onAdapterViewDetached() {
    }

    /** 400 ms after the last scroll step. */
    default void onScrollStopped() {
    }

    /** True to wait for a later size before the layout counts as done. */
    default boolean deferLayoutDone(int width, int height) {
        return false;
    }

    /** The pull area at the top (header true) or bottom grew to height, or collapsed (0). */
    default void onPullHeightChanged(boolean header, int height) {
    }

    default void onListViewInitialized() {
        onAdapterViewInitialized();
    }

    default void onFirstItemsVisible() {
        onAdapterViewInitialized();
    }

    default void onLayoutDone() {
        onAdapterViewLayoutFinished();
    }

    default void onSizeInitialized() {
        onAdapterViewLayoutFinished();
    }

    default void onScrollSettled() {
        onScrollStopped();
    }

    default boolean handleSizeChanged(int width, int height) {
        return deferLayoutDone(width, height);
    }

    /** An item is dragged from one position to another; true when the listener moved it. */
    default boolean onAdapterItemMove(int fromPosition, int toPosition) {
        return false;
    }
}
