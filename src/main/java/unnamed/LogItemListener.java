package unnamed;

import android.view.View;

/** Hears taps on the rows of the work log list: the row's position, its view and the view tapped. */
public interface LogItemListener {

    void onItemClick(int position, View view, View clickedView);

    /** True when the long tap was handled. */
    boolean onItemLongClick(int position, View view, View clickedView);
}
