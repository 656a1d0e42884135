package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The dividers of an app store list: a hairline under each row that the next row continues, that
 * is, one of the same kind (e.g. app after app); none after the last row of a run.
 */
public class AppListItemDecoration extends RecyclerView.ItemDecoration {

    private final AppStoreListAdapter adapter;
    private final Paint paint = new Paint();
    private final int height = 1;

    public AppListItemDecoration(AppStoreListAdapter adapter) {
        this.adapter = adapter;
        paint.setColor(0x1A000000);
    }

    private boolean hasDivider(int position) {
        ListItem item = adapter.getItem(position);
        ListItem next = adapter.getItem(position + 1);
        return item != null && next != null && item.getClass() == next.getClass() && item.type == next.type;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, 0, position != RecyclerView.NO_POSITION && hasDivider(position) ? height : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && hasDivider(position)) {
                canvas.drawRect(parent.getPaddingLeft(), child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
            }
        }
    }
}
