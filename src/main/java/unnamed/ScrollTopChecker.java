package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Tells whether a list is scrolled to its top: its first row is in sight, or only a loading row
 * stands before the first one in sight.
 */
public class ScrollTopChecker {

    /** The rows of the list, by their view types. */
    public interface DataSource {
        int getItemCount();

        int getLoadingViewType();

        int getViewType(int position);
    }

    /** Whether the top was reached, and the top of the first row in sight. */
    public static class Result {
        public boolean reachedTop;
        public int viewTop;
    }

    public static Result check(RecyclerView recyclerView, DataSource dataSource) {
        Result result = new Result();
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager) || dataSource.getItemCount() == 0) {
            return result;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return result;
        }
        result.reachedTop = first == 0
                || (first == 1 && dataSource.getViewType(0) == dataSource.getLoadingViewType());
        View firstView = layoutManager.findViewByPosition(first);
        result.viewTop = firstView == null ? 0 : firstView.getTop();
        return result;
    }
}
