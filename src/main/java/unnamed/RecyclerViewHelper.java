package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/** Where a list stands when scrolled: whether its last row is shown. */
public final class RecyclerViewHelper {

    /** The rows of a list as the helper reads them: how many, how many kinds, and each row's kind. */
    public interface ItemSource {
        int getItemCount();

        int getViewTypeCount();

        int getViewType(int index);
    }

    public static final class ScrollPosition {
        public final boolean reachedEnd;

        ScrollPosition(boolean reachedEnd) {
            this.reachedEnd = reachedEnd;
        }
    }

    private RecyclerViewHelper() {
    }

    /** reachedEnd: the list's last row is on screen (an empty list counts as at its end). */
    public static ScrollPosition checkScrollPosition(RecyclerView recyclerView, ItemSource source) {
        int count = source == null ? 0 : source.getItemCount();
        if (count == 0) {
            return new ScrollPosition(true);
        }
        RecyclerView.LayoutManager manager = recyclerView == null ? null : recyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            return new ScrollPosition(false);
        }
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        return new ScrollPosition(last >= count - 1);
    }
}
