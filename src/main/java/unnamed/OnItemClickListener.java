package unnamed;

import android.view.View;

/**
 * Hears taps on the rows of a list: position, the row's view and the view inside it that was
 * tapped. Lists call onItemClick / onItemLongClick; each passes the tap on to the other forms
 * unless overridden, so a listener overrides the form it uses. T: the row data of typed lists.
 */
public interface OnItemClickListener<T> {

    default void onItemClick(int position, View view, View child) {
        onItemClick(position, view);
        onItemClick(view, position);
        onItemChildClick(position, child, view);
        onItemButtonClick(position, view, child);
        handleItemClick(position, view, child);
    }

    default boolean onItemLongClick(int position, View view, View child) {
        return onItemChildLongClick(position, child, view) || handleItemLongClick(position, view, child);
    }

    default void handleItemClick(int position, View view, View itemView) {
    }

    default boolean handleItemLongClick(int position, View view, View itemView) {
        return false;
    }

    default void onItemClick(int position, View view) {
    }

    default void onItemClick(View view, int position) {
    }

    default void onItemChildClick(int position, View child, View parent) {
    }

    default boolean onItemChildLongClick(int position, View child, View parent) {
        return false;
    }

    default void onItemButtonClick(int position, View view, View button) {
    }

    /** Lists of ListItem rows call this one. */
    default void onItemClick(ListItem item, View view, int position) {
        onListItemClick(item);
    }

    default void onListItemClick(ListItem item) {
    }
}
