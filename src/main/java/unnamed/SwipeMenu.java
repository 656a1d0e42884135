package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The items a list row shows when it is swiped open, in order; a click reports the item's index. */
public class SwipeMenu {
    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }
}
