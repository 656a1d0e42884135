package unnamed;

import android.view.View;

/**
 * Hears a click on a part of a list row (a button, an indicator): the view, which part or group,
 * and the row. Implementers override either name; the rows call onChildClick.
 */
public interface ChildClickListener {

    default void onChildClick(View view, int child, int position) {
        onItemButtonClick(view, child, position);
    }

    default void onItemButtonClick(View view, int child, int position) {
    }

    /** A button of the list's header was tapped (the ids of its left and right buttons). */
    default void onListHeaderClicked(View headerView, int leftBtnId, int rightBtnId) {
    }
}
