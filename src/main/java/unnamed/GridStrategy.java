package unnamed;

import android.view.ViewGroup;

/**
 * The members in one row that scrolls sideways (layout mode 1): each cell is the short side over
 * maxSize, and the row is as wide as its cells.
 */
public class GridStrategy extends LayoutStrategy {

    private final int maxSize;
    private final MeetingRoom room;

    public GridStrategy(int maxSize, MeetingRoom room) {
        super(1);
        this.maxSize = Math.max(1, maxSize);
        this.room = room;
    }

    @Override
    protected int getColumns() {
        return Math.max(1, size);
    }

    @Override
    public int getWidth() {
        return cellSize > 0 ? cellSize * getColumns() : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getHeight() {
        return cellSize > 0 ? cellSize : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public boolean remeasure(int shortSide, int longSide, int bottomHeight) {
        int cell = shortSide / maxSize;
        boolean changed = cell != cellSize;
        cellSize = cell;
        return changed;
    }
}
