package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

/**
 * Watches how far a list is scrolled: past the given distance it counts as expanded (the screen
 * then swaps its header for an in-list panel), above it as collapsed. The listener hears each
 * change of that state.
 */
public class InputPanelHelper {

    /** Hears the expanded state change; each name hands on to the next. */
    public interface OnStateChangeListener {
        default void onStateChange(boolean expanded) {
            onStateChanged(expanded);
        }

        default void onStateChanged(boolean expanded) {
            onExpandChanged(expanded);
        }

        default void onExpandChanged(boolean expanded) {
        }
    }

    private final ViewGroup list;
    private final int distance;
    private final OnStateChangeListener listener;
    private boolean expanded;

    public InputPanelHelper(ViewGroup list, int distance, OnStateChangeListener listener) {
        this.list = list;
        this.distance = distance;
        this.listener = listener;
        if (list != null) {
            list.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    refresh();
                }
            });
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Reads the scroll position again and reports a change of state. */
    public void refresh() {
        setExpanded(scrollOffset() > distance);
    }

    /** The list's rows changed: reads the scroll position again, as refresh does. */
    public void onDataChanged() {
        refresh();
    }

    /** Scrolls the list back to the top, collapsed. */
    public void reset() {
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(0);
        } else if (list instanceof AbsListView) {
            ((AbsListView) list).setSelection(0);
        } else if (list != null) {
            list.scrollTo(0, 0);
        }
        setExpanded(false);
    }

    private void setExpanded(boolean value) {
        if (value == expanded) {
            return;
        }
        expanded = value;
        if (listener != null) {
            listener.onStateChange(value);
        }
    }

    private int scrollOffset() {
        if (list instanceof RecyclerView) {
            return ((RecyclerView) list).computeVerticalScrollOffset();
        }
        if (list instanceof AbsListView) {
            AbsListView listView = (AbsListView) list;
            if (listView.getChildCount() == 0) {
                return 0;
            }
            View first = listView.getChildAt(0);
            return listView.getFirstVisiblePosition() > 0 ? Integer.MAX_VALUE : -first.getTop();
        }
        return list == null ? 0 : list.getScrollY();
    }
}
