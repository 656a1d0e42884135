package unnamed;

import android.view.View;

/**
 * Hears clicks on the clickable views of a list row: the row's position, its view type, the view
 * clicked, the row's view and its holder (and, from adapters that pass it, the row's item). Each
 * form hands on to the next by default, so an implementer overrides the one it uses.
 */
public interface ItemClickListener {

    default void onItemClick(int position, int viewType, View view, View itemView, ViewHolder holder, ListItem<?> item) {
        onItemClick(position, viewType, view, itemView, holder);
    }

    default boolean onItemLongClick(int position, int viewType, View view, View itemView, ViewHolder holder, ListItem<?> item) {
        return onItemLongClick(position, viewType, view, itemView, holder);
    }

    default void onItemClick(int position, int viewType, View view, View itemView, ViewHolder holder) {
        if (holder instanceof ItemViewHolder2) {
            onItemClick(position, viewType, view, itemView, (ItemViewHolder2) holder);
        }
    }

    default boolean onItemLongClick(int position, int viewType, View view, View itemView, ViewHolder holder) {
        return holder instanceof ItemViewHolder2
                && onItemLongClick(position, viewType, view, itemView, (ItemViewHolder2) holder);
    }

    default void onItemClick(int position, int viewType, View view, View itemView, ItemViewHolder2 holder) {
    }

    default boolean onItemLongClick(int position, int viewType, View view, View itemView, ItemViewHolder2 holder) {
        return false;
    }
}
