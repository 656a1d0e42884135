/*
 * Lays out a video call as one full-size picture, with every other member as a small tile in a
 * column down the right edge. remeasure must run with the screen size before createGridParams can
 * size the tiles. selectContainer puts the first member in the first container and each later
 * member in the second.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A video call (layout mode 3): the first member fills the grid, the others are small pictures
 * stacked at the top right of the foreground layer.
 */
public class VideoLayoutStrategy extends LayoutStrategy {

    public VideoLayoutStrategy() {
        super(3);
    }

    @Override
    public boolean hasForegroundLayer() {
        return true;
    }

    @Override
    public int getGridCount(int count) {
        return count;
    }

    @Override
    public boolean remeasure(int shortSide, int longSide, int bottomHeight) {
        // A quarter of the short side, e.g. 1080 gives 270; the result reports whether cellSize
        // changed.
        int cell = shortSide / 4;
        boolean changed = cell != cellSize;
        cellSize = cell;
        return changed;
    }

    @Override
    public RelativeLayout.LayoutParams[] createGridParams(RelativeLayout container, int count, long[] vids) {
        RelativeLayout.LayoutParams[] params = new RelativeLayout.LayoutParams[count];
        for (int i = 0; i < count; i++) {
            // Until remeasure sets a positive cellSize, every member fills the parent.
            if (i == 0 || cellSize <= 0) {
                params[i] = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                continue;
            }
            // Tiles are 3:4: with cell 270 a tile is 360 tall, member 1 sits at top 0, member 2 at
            // 360.
            params[i] = new RelativeLayout.LayoutParams(cellSize, cellSize * 4 / 3);
            params[i].addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params[i].topMargin = (i - 1) * cellSize * 4 / 3;
        }
        return params;
    }

    @Override
    public RelativeLayout selectContainer(long vid, int index, RelativeLayout[] containers) {
        return index == 0 || containers.length < 2 ? containers[0] : containers[1];
    }
}
