package unnamed;

import android.view.View;

/**
 * Hears taps on the rows of an attachment list: the row's position (or group) and view type (or
 * child position), the row's view, the view tapped inside it, and the row's holder.
 */
public interface OnAttachmentItemListener {

    void onItemClick(int position, int itemViewType, View itemView, View convertView, AttachmentViewHolder holder);

    /** True when the long tap was handled. */
    boolean onItemLongClick(int position, int itemViewType, View itemView, View convertView, AttachmentViewHolder holder);
}
