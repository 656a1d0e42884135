package unnamed;

import android.view.View;

/** A screen that can be pulled down: it names the view that scrolls inside it. */
public interface PullDownHost {
    /** The scrolling view, or null when there is none now. */
    View getScrollView();
}
