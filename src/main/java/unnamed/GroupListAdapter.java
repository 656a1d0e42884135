/*
 * Builds the rows of the workbench group list in code; each ListItem creates its own view holder
 * and binds itself. A row's type is fixed by its class: 1 for the add row, 2 and 3 for groups
 * shown with edit and delete buttons, and 11 to 14 for the four kinds shown without them.
 * setListener turns the base adapter's item clicks into listener calls that carry that type.
 * onBindViewHolder also hands taps anywhere on the add row to onChildClick.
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
 * The rows of the workbench's group list: the row that adds a group (type 1), the groups the admin
 * may edit (type 2) or not (type 3), each with its edit and delete buttons, and the groups of the
 * kinds 1 to 4, which show only their name. Taps go to the listener with the row's type.
 */
public class GroupListAdapter extends ItemAdapter {

    /** The row that adds a group. */
    public static class HeaderItem extends ListItem<Object> {
        public HeaderItem() {
            // The listener receives type 1 for taps on this row.
            super(1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is only a padded title with fixed text and holds no buttons.
            TextView view = newTitle(parent.getContext());
            view.setText(R.string.enterprise_workbench_group_list_create);
            return new AttachmentViewHolder(view, null, viewType);
        }
    }

    /** A group's row: its name, with the edit and delete buttons when withActions. */
    public static class GroupRowItem extends ListItem<AppGroup> {
        private final boolean withActions;

        /**
         * Package-private: rows are made through the subclasses below, which fix the type and
         * whether the buttons are shown.
         */
        GroupRowItem(AppGroup group, int type, boolean withActions) {
            super(type);
            this.data = group;
            this.withActions = withActions;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView title = newTitle(context);
            title.setId(android.R.id.title);
            // Width 0 with weight 1 lets the title fill whatever width the buttons leave.
            row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (withActions) {
                row.addView(newButton(context, R.id.edit, android.R.drawable.ic_menu_edit));
                row.addView(newButton(context, R.id.delete, android.R.drawable.ic_menu_delete));
            }
            AttachmentViewHolder holder = new AttachmentViewHolder(row, null, viewType);
            // Tested with the same flag that added the buttons, so the edit and delete ids are
            // installed only on rows that received those buttons.
            if (withActions) {
                holder.installView(R.id.edit);
                holder.installView(R.id.delete);
            }
            return holder;
        }

        @Override
        public void onBindData(ViewHolder holder, ListItem<?> last, ListItem<?> data, ListItem<?> next) {
            // Found by android.R.id.title, the id onCreateViewHolder gave the title.
            TextView title = holder.getView(android.R.id.title);
            // The name comes from this item's own group, not from the data argument; a row with no
            // group shows an empty title.
            title.setText(this.data == null ? "" : this.data.getName());
        }
    }

    public static class EditableGroupItem extends GroupRowItem {
        public EditableGroupItem(AppGroup group) {
            super(group, 2, true);
        }
    }

    public static class GroupItem extends GroupRowItem {
        public GroupItem(AppGroup group) {
            // Type 3 rows are built exactly like type 2 rows, buttons included; only the type
            // passed to the listener differs.
            super(group, 3, true);
        }
    }

    public static class GroupTypeOneItem extends GroupRowItem {
        public GroupTypeOneItem(AppGroup group) {
            // Types 11 to 14 pass false, so these rows show only the title.
            super(group, 11, false);
        }
    }

    public static class GroupTypeTwoItem extends GroupRowItem {
        public GroupTypeTwoItem(AppGroup group) {
            super(group, 12, false);
        }
    }

    public static class GroupTypeThreeItem extends GroupRowItem {
        public GroupTypeThreeItem(AppGroup group) {
            super(group, 13, false);
        }
    }

    public static class GroupTypeFourItem extends GroupRowItem {
        public GroupTypeFourItem(AppGroup group) {
            super(group, 14, false);
        }
    }

    private static TextView newTitle(Context context) {
        TextView view = new TextView(context);
        // The same padding goes on all four sides; newButton uses 12 for its icons.
        int padding = ResourceUtil.dip2px(16);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private static ImageView newButton(Context context, int id, int icon) {
        ImageView view = new ImageView(context);
        view.setId(id);
        view.setImageResource(icon);
        int padding = ResourceUtil.dip2px(12);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /** Row taps go to the listener with the row's type; the add row takes taps anywhere. */
    public void setListener(final OnAttachmentItemListener listener) {
        // A null listener clears the click listener. Otherwise clicks are forwarded with
        // item.type, the row's own type, in place of the viewType argument.
        setItemClickListener(listener == null ? null : new ItemClickListener() {
            @Override
            public void onItemClick(int position, int viewType, View view, View itemView, ViewHolder holder, ListItem<?> item) {
                // Taps with no item, or with a holder that is not an AttachmentViewHolder, are
                // dropped.
                if (item != null && holder instanceof AttachmentViewHolder) {
                    listener.onItemClick(position, item.type, view, itemView, (AttachmentViewHolder) holder);
                }
            }

            @Override
            public boolean onItemLongClick(int position, int viewType, View view, View itemView, ViewHolder holder, ListItem<?> item) {
                // A long click counts as handled only when the listener returns true; the cases
                // dropped above return false.
                return item != null && holder instanceof AttachmentViewHolder
                        && listener.onItemLongClick(position, item.type, view, itemView, (AttachmentViewHolder) holder);
            }
        });
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The base bind runs first; only then does the add row get a click listener on its whole
        // view.
        super.onBindViewHolder(holder, position);
        if (getItem(position) instanceof HeaderItem) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChildClick(holder, v);
                }
            });
        }
    }
}
