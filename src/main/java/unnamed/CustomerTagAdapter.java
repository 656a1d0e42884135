/*
 * Maps a mixed list of form items to rows by their class, builds plain rows in code and binds each
 * item's text into them. The input row is an editable single-line field whose edits are reported
 * by adapter position. Every other row is a two-line layout whose taps and long taps go to the
 * item listener with the row's view type. The whole list is swapped in by bindData.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the customer tag form: the tag name (TagInputItem, type 0), headers (TagHeader, 1),
 * the add action (LabelItem, 2), the chosen customers (CustomerItem, 3), the delete row
 * (TagDivider, 5) and index letters (SectionHeaderItem, 6). Taps go to the item listener with the
 * row's type, long taps on customers too; edits of the name go to the text listener.
 */
public class CustomerTagAdapter extends RecyclerView.Adapter<ItemViewHolder2> {

    /**
     * View type codes; 4 is not used, and an item of any other class falls back to its own type
     * field.
     */
    private static final int TYPE_INPUT = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_LABEL = 2;
    private static final int TYPE_CUSTOMER = 3;
    private static final int TYPE_DELETE = 5;
    private static final int TYPE_SECTION = 6;

    /**
     * Never null, because bindData swaps a null list for an empty one, so getItemCount then reads
     * 0.
     */
    private List<? extends ListItem> items = new ArrayList<>();
    private ItemClickListener listener;
    private TextChangeListener textChangeListener;

    public void bindData(List<? extends ListItem> items) {
        this.items = items == null ? new ArrayList<ListItem>() : items;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setTextChangeListener(TextChangeListener listener) {
        this.textChangeListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The instanceof checks run in this order, so an item that is an instance of more than one
        // of these classes gets the first match.
        ListItem item = items.get(position);
        if (item instanceof TagInputItem) {
            return TYPE_INPUT;
        } else if (item instanceof TagHeader) {
            return TYPE_HEADER;
        } else if (item instanceof LabelItem) {
            return TYPE_LABEL;
        } else if (item instanceof CustomerItem) {
            return TYPE_CUSTOMER;
        } else if (item instanceof TagDivider) {
            return TYPE_DELETE;
        } else if (item instanceof SectionHeaderItem) {
            return TYPE_SECTION;
        }
        return item.type;
    }

    @Override
    public ItemViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View row;
        // The input row is the EditText itself; onBindViewHolder casts itemView back to EditText
        // for this type.
        if (viewType == TYPE_INPUT) {
            row = new EditText(parent.getContext());
            ((EditText) row).setSingleLine(true);
        } else {
            // Other rows hold the title at child 0 and the detail at child 1, and onBindViewHolder
            // reads them by those indexes.
            LinearLayout line = new LinearLayout(parent.getContext());
            line.setOrientation(LinearLayout.VERTICAL);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.addView(new TextView(parent.getContext()));
            line.addView(new TextView(parent.getContext()));
            row = line;
        }
        // 16dp of padding on every side, halved top and bottom for headers and index letters; if
        // 16dp comes to 48px, those rows get 24px.
        int padding = ResourceUtil.dip2px(16f);
        boolean small = viewType == TYPE_HEADER || viewType == TYPE_SECTION;
        row.setPadding(padding, small ? padding / 2 : padding, padding, small ? padding / 2 : padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final ItemViewHolder2 holder = new ItemViewHolder2(row, this, viewType);
        // The watcher is added once per holder here rather than on each bind, so recycled input
        // rows do not collect extra watchers.
        if (viewType == TYPE_INPUT) {
            ((EditText) row).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The position is read at edit time; NO_POSITION means the holder is no longer
                    // bound to a row, and such edits are dropped.
                    int position = holder.getAdapterPosition();
                    if (textChangeListener != null && position != RecyclerView.NO_POSITION) {
                        textChangeListener.onTitleChanged(position, TYPE_INPUT, s.toString(), holder.itemView, holder);
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder2 holder, int position) {
        final ListItem item = items.get(position);
        final int viewType = getItemViewType(position);
        if (viewType == TYPE_INPUT) {
            TagInputItem input = (TagInputItem) item;
            EditText edit = (EditText) holder.itemView;
            String text = input.title == null ? "" : input.title.toString();
            // Text is set only when it differs, since setText fires the watcher and would report
            // an edit the user did not make, and it also moves the cursor.
            if (!text.equals(edit.getText().toString())) {
                edit.setText(text);
            }
            // Editable only when the item allows editing and is not read-only.
            edit.setEnabled(input.editable && !input.readOnly);
            // The input row gets no click handling, because it returns before the listeners below
            // are set.
            return;
        }
        LinearLayout row = (LinearLayout) holder.itemView;
        TextView title = (TextView) row.getChildAt(0);
        TextView detail = (TextView) row.getChildAt(1);
        if (viewType == TYPE_CUSTOMER) {
            CustomerItem customer = (CustomerItem) item;
            title.setText(customer.getName());
            detail.setText(customer.getDescription());
            // The detail color is applied only for a positive resource id.
            if (customer.getDescriptionColorRes() > 0) {
                detail.setTextColor(ResourceUtil.getColor(customer.getDescriptionColorRes()));
            }
            detail.setVisibility(View.VISIBLE);
        } else if (viewType == TYPE_DELETE) {
            title.setText(R.string.customer_tag_delete_action);
            detail.setVisibility(View.GONE);
        } else {
            // Headers, the add action, index letters and unknown types show only the item's title,
            // which is empty when it is null.
            title.setText(item.title == null ? "" : item.title);
            detail.setVisibility(View.GONE);
        }
        // Listeners are set again on each bind and capture this bind's view type, while the
        // position is read from the holder at tap time so it follows later moves.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition(), viewType, v, holder.itemView, holder);
                }
            }
        });
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener this returns false, so the long tap is not consumed.
                return listener != null
                        && listener.onItemLongClick(holder.getAdapterPosition(), viewType, v, holder.itemView, holder);
            }
        });
    }
}
