package unnamed;

import android.view.View;

/**
 * A screen or fragment that hears the buttons of its top bar (it has its own handlers), and taps
 * on the rows of its list: the row's position, the row's view and the view tapped in it.
 */
public interface TopBarListener {

    void onItemClick(int position, View view, View clickedView);

    /** True when the long tap was handled. */
    boolean onItemLongClick(int position, View view, View clickedView);
}
