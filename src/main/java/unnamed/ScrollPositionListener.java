package unnamed;

import android.view.View;
import android.widget.AbsListView;

/**
 * Tells how far a list has scrolled from its top, in pixels, as it scrolls (rows are taken to be
 * as tall as the first visible one).
 */
public abstract class ScrollPositionListener implements AbsListView.OnScrollListener {

    private final AbsListView listView;

    public ScrollPositionListener(AbsListView listView) {
        this.listView = listView;
    }

    public abstract void onScrollY(int scrollY);

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View first = listView.getChildAt(0);
        if (first != null) {
            onScrollY(firstVisibleItem * first.getHeight() - first.getTop());
        }
    }
}
