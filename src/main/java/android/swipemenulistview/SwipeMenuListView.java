package android.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import unnamed.SwipeMenu;

/**
 * Stand-in for the swipe-menu list view the program bundles (an outside widget no registry serves under this
 * package): a ListView whose rows carry a menu; it holds the listener told when a menu item is clicked.
 */
public class SwipeMenuListView extends ListView {

    /** Told the row, its menu and the index of the menu item clicked; true keeps the menu open. */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
