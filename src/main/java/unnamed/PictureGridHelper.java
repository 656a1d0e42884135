package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Helpers of the picture grid of a colleague post. */
public class PictureGridHelper {

    /** Even gaps between the cells of a grid: none before the first column and the first row. */
    public static class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private final int spacing;

        public GridSpacingDecoration() {
            this(ResourceUtil.dip2px(4));
        }

        public GridSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int spanCount = 1;
            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            }
            if (position < 0) {
                return;
            }
            outRect.left = position % spanCount == 0 ? 0 : spacing;
            outRect.top = position < spanCount ? 0 : spacing;
        }
    }
}
