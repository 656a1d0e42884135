package unnamed;

import java.util.List;

/**
 * The floating group header of a list. update() gets the tops of the visible rows that start a
 * new group. While a new group's row is below the top, the header shows the earlier group (mode
 * 2), pushed up once that row is within one header height; else it shows postItem's (mode 1).
 */
public abstract class StickyHeaderBase<T> {

    public void update(List<Integer> groupTops, int headerHeight, T preItem, T postItem) {
        int nextTop = Integer.MAX_VALUE;
        if (groupTops != null) {
            for (Integer top : groupTops) {
                if (top != null && top >= 0 && top < nextTop) {
                    nextTop = top;
                }
            }
        }
        if (preItem == null || nextTop <= 0 || nextTop == Integer.MAX_VALUE) {
            onUpdate(postItem != null, 0, 1, postItem, preItem);
        } else {
            onUpdate(true, nextTop < headerHeight ? nextTop - headerHeight : 0, 2, postItem, preItem);
        }
    }

    /** mode 1 shows primaryItem's group, any other mode secondaryItem's. */
    public abstract void onUpdate(boolean shouldShow, int offset, int mode, T primaryItem, T secondaryItem);
}
