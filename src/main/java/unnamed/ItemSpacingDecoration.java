/*
 * Splits a fixed gap among a grid's columns, so each cell gives up the same total width.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Even gaps (4dp) between the cells of a grid, none on the outer edges. */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private static final int SPACING_DP = 4;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spacing = Math.round(SPACING_DP * view.getResources().getDisplayMetrics().density);
        // Layouts other than a grid count as one column.
        int columns = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position keeps its offsets unchanged.
        if (position < 0) {
            return;
        }
        // Example with 3 columns and 12px: column 0 gets left 0 and right 8, column 1 left 4 and
        // right 4, column 2 left 8 and right 0. Neighbours add up to 12, and rows after the first
        // get 12 on top.
        int column = position % columns;
        outRect.left = column * spacing / columns;
        outRect.right = spacing - (column + 1) * spacing / columns;
        outRect.top = position >= columns ? spacing : 0;
    }
}
