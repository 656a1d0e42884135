package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Paged lists: a list screen answers its rows through Listener, and check tells whether the list
 * is scrolled to its last row (time to load the next page).
 */
public final class LoadMoreHelper {

    private LoadMoreHelper() {
    }

    /** The rows of a paged list and the taps on their views. */
    public interface Listener {
        int getItemCount();

        int getViewTypeCount();

        int getViewType(int position);

        /** A view of the row at position was tapped: the view tapped, then the row's view. */
        void onItemChildClicked(int position, View convertView, View view);

        boolean onItemChildLongClicked(int position, View convertView, View view);
    }

    /** Where the list is scrolled to. */
    public static final class ScrollState {
        private final boolean atBottom;

        ScrollState(boolean atBottom) {
            this.atBottom = atBottom;
        }

        /** The last row is shown, or the list cannot scroll further down. */
        public boolean isAtBottom() {
            return atBottom;
        }
    }

    public static ScrollState check(RecyclerView recyclerView, Listener listener) {
        if (recyclerView == null) {
            return new ScrollState(false);
        }
        int count = listener == null ? 0 : listener.getItemCount();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager && count > 0) {
            int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            if (last >= count - 1) {
                return new ScrollState(true);
            }
        }
        return new ScrollState(!recyclerView.canScrollVertically(1));
    }
}
