/*
 * Backs a RecyclerView over one list of IContactItem rows, sorting each item into one of three
 * kinds: a header text, the group-name edit field, or a CommonListItemView contact row. Picks are
 * kept in a set of this adapter's own, apart from each item's selected flag, which setData only
 * reads to record the existing rows. Binding wires each row's taps to the listener with the
 * holder's current position. The name field keeps one TextWatcher on whichever EditText is bound.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.views.CommonListItemView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The list of the outside-contact screens (outside friends, their groups, customer tags): section
 * headers (view type 4 entries), the group-name field (view type 5), and contact rows with their
 * photo, name and detail. In list type 1 contact rows can be picked. Taps go to the
 * ContactItemListener with the row's view type and position.
 */
public class FriendContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Internal kinds returned by getItemViewType; listeners instead receive the item's own view
     * type.
     */
    private static final int KIND_HEADER = 1;
    private static final int KIND_NAME_EDIT = 2;
    private static final int KIND_ROW = 3;

    /** Hears taps on the rows. */
    public interface ContactItemListener {
        void onItemClick(int viewType, int position, View rowView, View clickedView, IContactItem item);

        boolean onItemLongClick(int viewType, int position, View rowView, View clickedView, IContactItem item);
    }

    private final Context mContext;
    private List<IContactItem> items = new ArrayList<>();
    /**
     * Picked rows in the order they were picked; picking a row twice keeps a single entry.
     */
    private final Set<IContactItem> selected = new LinkedHashSet<>();
    /**
     * Rows already marked selected when setData last ran; they are not put into selected.
     */
    private final List<IContactItem> existing = new ArrayList<>();
    private ContactItemListener itemListener;
    private TextWatcher textWatcher;
    private SwitchTab.OnTabChangeListener tagTabListener;
    /**
     * The EditText currently bound as the name field; the watcher is attached only to it.
     */
    private EditText nameEdit;
    /**
     * Last known group name: shown when a new field is bound, and returned while no field exists.
     */
    private String groupNameText = "";
    private int listType;
    private int viewMode;
    private int sortType;

    public FriendContactListAdapter(Context context) {
        this.mContext = context;
    }

    public void setItemListener(ContactItemListener listener) {
        this.itemListener = listener;
    }

    public void setListener(ContactItemListener listener) { setItemListener(listener); }

    /** Hears edits of the group-name field. */
    public void setTextWatcher(TextWatcher watcher) {
        this.textWatcher = watcher;
    }

    /** Hears taps on the tag entry row (view type 11). */
    public void setTagTabListener(SwitchTab.OnTabChangeListener listener) {
        this.tagTabListener = listener;
    }

    /** 0 lists the contacts, 1 lets contact rows be picked. */
    public void setListType(int listType) {
        this.listType = listType;
    }

    public int getListType2() {
        return listType;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public int getViewMode() {
        return viewMode;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getSortType() {
        return sortType;
    }

    /** Replaces the rows; the rows marked selected in them are the existing ones. */
    public void setData(List<IContactItem> list, boolean notify) {
        // The list is copied, so later changes by the caller cannot alter the rows without a
        // notify.
        items = list != null ? new ArrayList<>(list) : new ArrayList<IContactItem>();
        existing.clear();
        for (IContactItem item : items) {
            if (item != null && item.isSelected()) {
                existing.add(item);
            }
        }
        // Drops picks of rows no longer listed, so getSelectedItems returns only current rows;
        // matching uses the items' equals.
        selected.retainAll(items);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void updateData(List<IContactItem> list, boolean notify) {
        setData(list, notify);
    }

    /** The rows that were already picked (e.g. a group's members) when the data was set. */
    public List<IContactItem> getExistingItems() {
        return new ArrayList<>(existing);
    }

    /** What the group-name field holds now. */
    public String getGroupNameText() {
        return nameEdit != null ? nameEdit.getText().toString() : groupNameText;
    }

    /** The first row under the index title (the first letter of the sort key, or a label). */
    public int getIndexPosition(String title) {
        // Returns 0, the top, for a null title and when nothing matches.
        if (title == null) {
            return 0;
        }
        for (int i = 0; i < items.size(); i++) {
            IContactItem item = items.get(i);
            if (item == null) {
                continue;
            }
            // The scan stops at the first row matching either way; e.g. for title "B" it stops at
            // a header labelled B or at a contact row whose sort key starts with b, whichever
            // comes first.
            CharSequence label = item.getLabel();
            if (label != null && title.contentEquals(label)) {
                return i;
            }
            if (kindOf(item) == KIND_ROW && title.equals(indexOf(item))) {
                return i;
            }
        }
        return 0;
    }

    public boolean isItemSelected(IContactItem item) {
        return item != null && selected.contains(item);
    }

    public void setItemsSelected(Collection<IContactItem> list, boolean select) {
        if (list == null) {
            return;
        }
        for (IContactItem item : list) {
            if (item == null) {
                continue;
            }
            // Only selectable rows are added, but unpicking removes any row given.
            if (select && isSelectable(item)) {
                selected.add(item);
            } else if (!select) {
                selected.remove(item);
            }
        }
    }

    public void selectAll(boolean select) {
        if (!select) {
            selected.clear();
            return;
        }
        // Adds without clearing first, so rows picked earlier stay picked.
        for (IContactItem item : items) {
            if (isSelectable(item)) {
                selected.add(item);
            }
        }
    }

    /** Whether every row that can be picked is picked (and there is one). */
    public boolean isAllSelected() {
        // any stays false when no row is selectable, so an empty or header-only list does not
        // count as all selected.
        boolean any = false;
        for (IContactItem item : items) {
            if (isSelectable(item)) {
                if (!selected.contains(item)) {
                    return false;
                }
                any = true;
            }
        }
        return any;
    }

    public void clearSelectedItems() {
        selected.clear();
    }

    public List<IContactItem> getSelectedItems() {
        return new ArrayList<>(selected);
    }

    /** The row at position; null outside the list. */
    public IContactItem getItemAt(int position) {
        return position < 0 || position >= items.size() ? null : items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return kindOf(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int kind) {
        View view;
        if (kind == KIND_HEADER) {
            TextView header = new TextView(mContext);
            int pad = ResourceUtil.dp2px(16);
            // Left and right get pad, the top half of it and the bottom a quarter; for pad 32 px
            // that is 16 px above and 8 px below.
            header.setPadding(pad, pad / 2, pad, pad / 4);
            view = header;
        } else if (kind == KIND_NAME_EDIT) {
            EditText edit = new EditText(mContext);
            edit.setSingleLine(true);
            view = edit;
        } else {
            view = new CommonListItemView(mContext);
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An anonymous holder is enough, because binding tells the views apart by the class of
        // itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final IContactItem item = items.get(position);
        View view = holder.itemView;
        // EditText is tested before TextView because it is a TextView subclass; any other view is
        // cast to CommonListItemView.
        if (view instanceof EditText) {
            bindNameEdit((EditText) view, item);
            return;
        }
        if (view instanceof TextView) {
            // The label is shown when it has text, else the title.
            CharSequence label = item.getLabel();
            ((TextView) view).setText(TextUtils.isEmpty(label) ? item.getTitle() : label);
            return;
        }
        CommonListItemView row = (CommonListItemView) view;
        CharSequence name = item.getDisplayName();
        row.setMainInfo(TextUtils.isEmpty(name) ? item.getTitle() : name);
        // An entry row (a title and an icon) has no contact, so no detail.
        row.setDetailInfo(item.getUser() == null ? "" : item.getDisplayDetail(true, false));
        // A positive icon resource takes precedence over the avatar URL.
        if (item.getIconRes() > 0) {
            row.setContactImage(null, item.getIconRes());
        } else {
            row.setContactImage(item.getAvatarUrl(), 0);
        }
        // Check boxes show only in list type 1 and only on pickable rows; the checked state comes
        // from this adapter's set, not from the item's flag.
        boolean picking = listType == 1 && isSelectable(item);
        row.setCheckStateVisible(false, picking);
        if (picking) {
            row.setItemChecked(selected.contains(item));
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, since the position at bind time may be stale
                // after rows move.
                int pos = holder.getAdapterPosition();
                // A tap on a view type 11 row also tells the tag tab listener, before the item
                // listener.
                if (item.getViewType() == 11 && tagTabListener != null) {
                    tagTabListener.onTabChanged(0, 0);
                }
                if (itemListener != null && pos != RecyclerView.NO_POSITION) {
                    itemListener.onItemClick(item.getViewType(), pos, v, v, item);
                }
            }
        });
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                // Returns false, leaving the long press unconsumed, when there is no listener or
                // the holder has no position.
                return itemListener != null && pos != RecyclerView.NO_POSITION
                        && itemListener.onItemLongClick(item.getViewType(), pos, v, v, item);
            }
        });
    }

    private void bindNameEdit(EditText edit, IContactItem item) {
        // Only a different EditText has its text reset and gets the watcher moved; binding the
        // same field again keeps what the user typed.
        if (nameEdit != edit) {
            if (nameEdit != null && textWatcher != null) {
                nameEdit.removeTextChangedListener(textWatcher);
            }
            nameEdit = edit;
            // Removing first keeps a recycled field from holding the watcher twice.
            if (textWatcher != null) {
                edit.removeTextChangedListener(textWatcher);
            }
            // A non-empty item title replaces the stored name; an empty title keeps the earlier
            // text.
            String text = StringUtil.nullToEmpty(item.getTitle());
            if (!TextUtils.isEmpty(text)) {
                groupNameText = text;
            }
            // The text is set before the watcher is added, so filling the field does not fire the
            // watcher.
            edit.setText(groupNameText);
            if (textWatcher != null) {
                edit.addTextChangedListener(textWatcher);
            }
        }
    }

    private static boolean isSelectable(IContactItem item) {
        // A row is pickable only with type 1 and a user behind it, so header and entry rows never
        // are.
        return item != null && item.getType() == 1 && item.getUser() != null;
    }

    private static int kindOf(IContactItem item) {
        // Only type 4 items become the name field (view type 5) or a header (view type 4); all
        // others, null included, are contact rows.
        if (item != null && item.getType() == 4 && item.getViewType() == 5) {
            return KIND_NAME_EDIT;
        }
        if (item != null && item.getType() == 4 && item.getViewType() == 4) {
            return KIND_HEADER;
        }
        return KIND_ROW;
    }

    private static String indexOf(IContactItem item) {
        // E.g. the sort key " zhang" trims to "zhang" and gives "Z"; an empty key, or one starting
        // with a digit or a non-Latin letter, gives "#".
        String key = StringUtil.nullToEmpty(item.getSortKey()).trim();
        if (key.isEmpty()) {
            return "#";
        }
        char c = Character.toUpperCase(key.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c).toUpperCase(Locale.ROOT) : "#";
    }
}
