/*
 * GroupListItem builds each row in code: a horizontal row with a title that takes the free width
 * and a drag-handle image. onBindData fills the title and hides the handle for fixed groups.
 * setListener adapts the adapter's generic click callbacks to an OnAttachmentItemListener, passing
 * the item's type as the row type.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;

/**
 * The rows of the workbench's group sorting: one per group (type 1), its name and, unless the
 * group is fixed, the handle (R.id.apv) whose long press starts dragging the row. Taps and long
 * taps go to the listener with the row's type.
 */
public class SortAdapter extends ItemAdapter {

    /** The row of one group. */
    public static class GroupListItem extends ListItem<AppGroup> {
        public GroupListItem(AppGroup group) {
            // Type 1 is the row type that listeners receive through item.type.
            super(1);
            this.data = group;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // 16 dp of padding on every side of both the title and the handle.
            int padding = ResourceUtil.dip2px(16);
            TextView title = new TextView(context);
            title.setId(android.R.id.title);
            title.setPadding(padding, padding, padding, padding);
            // Width 0 with weight 1 lets the title fill whatever space the handle leaves.
            row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            ImageView handle = new ImageView(context);
            // This id is what onBindData looks up and what the holder registers as clickable.
            handle.setId(R.id.apv);
            handle.setImageResource(android.R.drawable.ic_menu_sort_by_size);
            handle.setPadding(padding, padding, padding, padding);
            row.addView(handle);
            AttachmentViewHolder holder = new AttachmentViewHolder(row, null, viewType);
            holder.addClickableView(R.id.apv, false, true);
            return holder;
        }

        @Override
        public void onBindData(ViewHolder holder, ListItem<?> last, ListItem<?> data, ListItem<?> next) {
            TextView title = holder.getView(android.R.id.title);
            // A null group shows an empty title and keeps the handle visible.
            title.setText(this.data == null ? "" : this.data.getName());
            View handle = holder.getView(R.id.apv);
            // INVISIBLE rather than GONE keeps the handle's space, so titles of fixed and movable
            // groups stay aligned.
            handle.setVisibility(this.data != null && this.data.isFixedGroup() ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /** Taps and long taps go to the listener with the row's type. */
    public void setListener(final OnAttachmentItemListener listener) {
        // A null listener removes click handling altogether.
        setItemClickListener(listener == null ? null : new ItemClickListener() {
            @Override
            public void onItemClick(int position, int viewType, View view, View itemView, ViewHolder holder, ListItem<?> item) {
                // Clicks with a null item or a holder of another type are dropped.
                if (item != null && holder instanceof AttachmentViewHolder) {
                    listener.onItemClick(position, item.type, view, itemView, (AttachmentViewHolder) holder);
                }
            }

            @Override
            public boolean onItemLongClick(int position, int viewType, View view, View itemView, ViewHolder holder, ListItem<?> item) {
                // A long click counts as consumed only when the listener returns true.
                return item != null && holder instanceof AttachmentViewHolder
                        && listener.onItemLongClick(position, item.type, view, itemView, (AttachmentViewHolder) holder);
            }
        });
    }
}
