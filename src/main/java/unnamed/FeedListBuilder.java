package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Tells whether a paged list is scrolled to its end, so the next page should load: the last row
 * (a footer or loading row not counted) is on screen. The callback describes the rows.
 */
public class FeedListBuilder {

    /** Describes the rows of the list. */
    public interface ScrollCallback {
        int getItemCount();

        int getViewType(int position);

        default int getColumnCount() {
            return 1;
        }

        default int getViewTypeCount() {
            return 1;
        }

        /** The view type of a footer row at the end, or -1 when there is none. */
        default int getFooterViewType() {
            return -1;
        }

        default int getLoadingLayoutId() {
            return 0;
        }
    }

    /** The last row is on screen. */
    public final boolean reachedEnd;
    public final boolean atBottom;
    public final boolean hasMore;
    /** The adapter position of the last row on screen, -1 when none. */
    public final int lastVisiblePosition;

    private FeedListBuilder(boolean reachedEnd, int lastVisiblePosition) {
        this.reachedEnd = reachedEnd;
        this.atBottom = reachedEnd;
        this.hasMore = reachedEnd;
        this.lastVisiblePosition = lastVisiblePosition;
    }

    public static FeedListBuilder build(RecyclerView list, ScrollCallback callback) {
        int last = lastVisible(list);
        int count = callback.getItemCount();
        if (count > 0 && callback.getFooterViewType() >= 0
                && callback.getViewType(count - 1) == callback.getFooterViewType()) {
            count--;
        }
        boolean end = count <= 0 || (last >= 0 && last >= count - 1);
        return new FeedListBuilder(end, last);
    }

    public static FeedListBuilder getBoundEnds(RecyclerView list, ScrollCallback callback) {
        return build(list, callback);
    }

    public static FeedListBuilder checkScrollPosition(RecyclerView list, ScrollCallback callback) {
        return build(list, callback);
    }

    private static int lastVisible(RecyclerView list) {
        RecyclerView.LayoutManager manager = list == null ? null : list.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int last = -1;
            for (int p : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
            return last;
        }
        return -1;
    }
}
