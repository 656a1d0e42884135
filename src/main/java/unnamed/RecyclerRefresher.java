package unnamed;

import android.support.v7.widget.RecyclerView;

/** Redraws the rows a list shows, with the data they hold. */
public final class RecyclerRefresher {

    private RecyclerRefresher() {
    }

    public static void refresh(RecyclerView listView) {
        if (listView != null && listView.getAdapter() != null) {
            listView.getAdapter().notifyDataSetChanged();
        }
    }
}
