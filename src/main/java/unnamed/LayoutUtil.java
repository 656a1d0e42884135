package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Small view helpers of the attendance screens; null views are ignored. */
public final class LayoutUtil {

    private LayoutUtil() {
    }

    /** View.VISIBLE, INVISIBLE or GONE. */
    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /** Lays the view out and draws it again, e.g. after its rows changed. */
    public static void refreshView(View view) {
        if (view == null) {
            return;
        }
        view.requestLayout();
        view.invalidate();
    }

    /** Lays the group out again after its children were shown or hidden. */
    public static void adjustLayout(ViewGroup group) {
        if (group == null) {
            return;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).requestLayout();
        }
        refreshView(group);
    }
}
