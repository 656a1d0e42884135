package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.wework.foundation.model.pb.WwPvmerge;

/**
 * How the call screen lays out its members' items in a layout mode: rows of square cells, as many
 * columns as the member count wants, sized by the container's short side; empty cells of the last
 * row are filled with placeholders.
 */
public abstract class LayoutStrategy {

    private final int mode;
    private final ItemFactory itemFactory = new ItemFactory();
    protected int size;
    /** The cell's side, 0 until measured. */
    protected int cellSize;

    protected LayoutStrategy(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /** Columns for the current member count: 1 for one, 2 for up to 4, 3 beyond. */
    protected int getColumns() {
        return size <= 1 ? 1 : size <= 4 ? 2 : 3;
    }

    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public ItemFactory getItemFactory() {
        return itemFactory;
    }

    /** Whether some items go into the foreground layer above the grid. */
    public boolean hasForegroundLayer() {
        return false;
    }

    /** Whether the cells keep their size whatever the container measures. */
    public boolean isFixedSize() {
        return false;
    }

    /** Whether these vids need the items built again, whatever they were before. */
    public boolean needsRebuild(long[] vids) {
        return false;
    }

    /** Cells for count items: whole rows. */
    public int getGridCount(int count) {
        int columns = getColumns();
        return (count + columns - 1) / columns * columns;
    }

    /** Sizes the cells by the container's short side; whether the size changed. */
    public boolean remeasure(int shortSide, int longSide, int bottomHeight) {
        int cell = shortSide / getColumns();
        boolean changed = cell != cellSize;
        cellSize = cell;
        return changed;
    }

    /** The layout params of each cell, row by row; cells fill the container until measured. */
    public RelativeLayout.LayoutParams[] createGridParams(RelativeLayout container, int count, long[] vids) {
        int columns = getColumns();
        RelativeLayout.LayoutParams[] params = new RelativeLayout.LayoutParams[count];
        for (int i = 0; i < count; i++) {
            if (cellSize <= 0) {
                params[i] = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                continue;
            }
            params[i] = new RelativeLayout.LayoutParams(cellSize, cellSize);
            params[i].leftMargin = i % columns * cellSize;
            params[i].topMargin = i / columns * cellSize;
        }
        return params;
    }

    /** The container (grid, then foreground layer) the item at index goes into. */
    public RelativeLayout selectContainer(long vid, int index, RelativeLayout[] containers) {
        return containers[0];
    }

    /** Makes the members' item views, each tagged with its MemberTag. */
    public static class ItemFactory {

        public RelativeLayout createItem(Context context, long vid, int index, int count, WwPvmerge.PVMergeMember member) {
            RelativeLayout item = new RelativeLayout(context);
            MemberTag tag = new MemberTag(item, vid);
            tag.bindMember(member, count > 1);
            item.setTag(tag);
            return item;
        }

        /** Whether the item must be made again at its new place; the items fit any cell. */
        public boolean needsRecreate(RelativeLayout item, int index, int count) {
            return false;
        }
    }
}
