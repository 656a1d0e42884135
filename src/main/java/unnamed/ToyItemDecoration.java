/*
 * Draws a one-pixel line along the bottom edge of each attached row whose brick reports
 * hasDivider. Nothing is drawn until setDataSource is called. The lines are drawn in onDraw, so
 * they sit under the rows' own content.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Draws a one-pixel divider under each brick that asks for one. */
public class ToyItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final Paint paint = new Paint();
    private ToyController.ToyDataSource dataSource;

    public ToyItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(0xffe5e5e5);
    }

    public int getOrientation() {
        return orientation;
    }

    public void setDataSource(ToyController.ToyDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (dataSource == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // A row that is being removed has no adapter position and gets a negative one, which
            // the next check skips.
            int position = parent.getChildAdapterPosition(child);
            // Checking against the count keeps getBrick inside the source's range while the list
            // and its source are out of step.
            if (position >= 0 && position < dataSource.getCount() && dataSource.getBrick(position).hasDivider()) {
                // For a row whose bottom is 120, the line runs from y 119 to y 120, across the
                // row's full width.
                canvas.drawRect(child.getLeft(), child.getBottom() - 1, child.getRight(), child.getBottom(), paint);
            }
        }
    }
}
