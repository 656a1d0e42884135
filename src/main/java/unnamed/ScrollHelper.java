package unnamed;

import android.support.v4.widget.NestedScrollView;
import android.view.View;

/**
 * Scrolls a scroll view to one of its ends.
 */
public class ScrollHelper {

    /** The top end of the content. */
    public static final int TOP = 1;

    private final View scrollView;

    public ScrollHelper(View scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * Scrolls to the top (TOP) or else to the bottom of the content; smooth animates the move on a
     * NestedScrollView.
     */
    public void scrollTo(int end, boolean smooth) {
        if (scrollView == null) {
            return;
        }
        int y = 0;
        if (end != TOP && scrollView instanceof NestedScrollView) {
            NestedScrollView view = (NestedScrollView) scrollView;
            y = view.getChildCount() > 0 ? Math.max(0, view.getChildAt(0).getHeight() - view.getHeight()) : 0;
        }
        if (smooth && scrollView instanceof NestedScrollView) {
            ((NestedScrollView) scrollView).smoothScrollTo(0, y);
        } else {
            scrollView.scrollTo(0, y);
        }
    }
}
