package unnamed;

import android.support.v7.widget.RecyclerView;

/** The view pool all toy-brick lists share, so rows are reused across screens. */
public final class ToyViewPool {

    private static final RecyclerView.RecycledViewPool POOL = new RecyclerView.RecycledViewPool();

    private ToyViewPool() {
    }

    public static RecyclerView.RecycledViewPool getViewPool() {
        return POOL;
    }
}
