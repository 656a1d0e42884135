package unnamed;

import android.view.View;

/**
 * Whether a view can still scroll in a direction (negative: towards the start, positive: towards
 * the end).
 */
public final class ScrollUtil {

    private ScrollUtil() {
    }

    /** Horizontally. */
    public static boolean canScroll(View view, int direction) {
        return view != null && view.canScrollHorizontally(direction);
    }

    public static boolean canScrollVertically(View view, int direction) {
        return view != null && view.canScrollVertically(direction);
    }
}
