package unnamed;

import android.view.View;

/**
 * Taps on the rows of a doc's permission member list. The list's adapter reports them as an
 * OnAttachmentItemListener; they reach the screen with the row's holder.
 */
public interface TcntPermissionMemberListener extends OnAttachmentItemListener {

    void onItemClick(int position, int viewType, View view, View parent, ViewHolder holder);

    boolean onItemLongClick(int position, int viewType, View view, View parent, ViewHolder holder);

    @Override
    default void onItemClick(int position, int itemViewType, View itemView, View convertView, AttachmentViewHolder holder) {
        onItemClick(position, itemViewType, itemView, convertView, (ViewHolder) holder);
    }

    @Override
    default boolean onItemLongClick(int position, int itemViewType, View itemView, View convertView, AttachmentViewHolder holder) {
        return onItemLongClick(position, itemViewType, itemView, convertView, (ViewHolder) holder);
    }
}
