package unnamed;

import java.util.List;

/**
 * A bar floating over the top of a list that names the group (such as the day) of the rows under
 * it, pushed up by the next group's first row as that reaches it.
 */
public abstract class RecyclerViewFloatBarHelper<T> {

    /** The bar shows the group of the row before the next group's first row. */
    public static final int SOURCE_BEFORE = 1;
    /** The bar shows the group of the row after: the first row in sight or of the next group. */
    public static final int SOURCE_AFTER = 2;

    /**
     * Places the bar: groupTops are the tops of the groups' first rows in sight, barHeight the
     * bar's height; before and after are the rows around the next group's start.
     */
    public void update(List<Integer> groupTops, int barHeight, T before, T after) {
        for (Integer top : groupTops) {
            if (top > 0 && top < barHeight) {
                onUpdateFloatView(before != null, top - barHeight, SOURCE_BEFORE, before, after);
                return;
            }
        }
        onUpdateFloatView(after != null, 0, SOURCE_AFTER, before, after);
    }

    public abstract void onUpdateFloatView(boolean visible, int translationY, int source, T before, T after);
}
