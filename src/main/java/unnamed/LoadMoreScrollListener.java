package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when a list scrolls down to within a few rows of its end, unless a page
 * is loading or the last one has come.
 */
public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    /** How many rows before the end the next page is asked for. */
    private static final int THRESHOLD = 3;

    private final LinearLayoutManager layoutManager;

    public LoadMoreScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0 || isLoading() || isLastPage()) {
            return;
        }
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (lastVisible >= layoutManager.getItemCount() - THRESHOLD) {
            onLoadMore();
        }
    }

    public abstract void onLoadMore();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
