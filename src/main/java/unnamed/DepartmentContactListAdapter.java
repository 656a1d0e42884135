/*
 * Keeps two source lists, the starred rows and the department's rows, plus a set of selected item
 * ids. Every change to either list or to the selection goes through rebuild, which puts the stars
 * before the department rows, sets each row's checked flag from the id set, hands the rows to the
 * base adapter and refreshes. Selection is kept by id, not by row object, so it carries over when
 * new row objects arrive. When pickMode or listMode is nonzero, row taps become check taps and
 * icons are drawn; otherwise icons are hidden.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.Department;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The rows of the contact list page: the starred contacts first, then the departments and
 * members of the department shown; with a pick mode in which rows are checked instead of
 * opened. Taps go to the item listener.
 */
public class DepartmentContactListAdapter extends ContactListAdapter {

    /** Hears taps on a row, long presses, and taps on its check mark. */
    public interface ContactItemListener {
        void onItemClick(View view, int position, ContactItem item);

        boolean onItemLongClick(View view, int position, ContactItem item);

        void onItemCheckClick(View view, int position, ContactItem item);
    }

    private ContactItemListener itemListener;
    private final List<ContactItem> stars = new ArrayList<>();
    private final List<ContactItem> contacts = new ArrayList<>();
    /**
     * Ids of the checked rows; kept across setContacts and updateStars, so a row that comes back
     * with the same id is checked again.
     */
    private final Set<Long> selectedIds = new HashSet<>();
    private String[] sectionTitles;
    private Department department;
    private Department currentDepartment;
    private int pickMode;
    private int listMode;
    private int fromType;
    private int type;

    public DepartmentContactListAdapter(Context context) {
        super(context);
    }

    public void setItemListener(ContactItemListener listener) {
        itemListener = listener;
    }

    public void setPickMode(int mode) {
        pickMode = mode;
    }

    public void setListMode(int mode) {
        listMode = mode;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public int getFromType() {
        return fromType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    public void setCurrentDepartment(Department department) {
        this.currentDepartment = department;
    }

    public Department getCurrentDepartment() {
        // Falls back to the department given by setDepartment while no current department is set.
        return currentDepartment != null ? currentDepartment : department;
    }

    private boolean isPicking() {
        // Either mode being nonzero counts as picking; both zero means a plain list.
        return pickMode != 0 || listMode != 0;
    }

    // ---- rows

    /** The department's rows (departments and members). */
    public void setContacts(List<ContactItem> items) {
        contacts.clear();
        if (items != null) {
            contacts.addAll(items);
        }
        rebuild();
    }

    @Override
    public void setItems(List<ContactItem> items) {
        setContacts(items);
    }

    /** The starred contacts, shown before the department's rows. */
    public void updateStars(List<ContactItem> starred) {
        stars.clear();
        if (starred != null) {
            stars.addAll(starred);
        }
        rebuild();
    }

    private void rebuild() {
        // Stars go first, then the department rows. For example, stars [A], contacts [B, C] and a
        // selected set holding C's id give rows A, B, C with only C checked.
        List<ContactItem> rows = new ArrayList<>(stars);
        rows.addAll(contacts);
        for (ContactItem item : rows) {
            // The flag is set again on every rebuild from the id set, so the set always overrides
            // a checked value the items came in with.
            item.checked = selectedIds.contains(item.getItemId());
        }
        super.setContacts(rows, false);
        notifyDataSetChanged();
    }

    public List<ContactItem> getDataList() {
        // mItems is the base's current rows, so this list includes the starred rows;
        // getContactList returns only the department rows.
        return new ArrayList<>(mItems);
    }

    public List<ContactItem> getContactList() {
        return new ArrayList<>(contacts);
    }

    /** The member rows (users). */
    public List<ContactItem> getContactItems() {
        List<ContactItem> users = new ArrayList<>();
        for (ContactItem item : mItems) {
            // Type 1 is treated as a user; this scans mItems, so starred users are included, while
            // getDepartmentItems looks only at the department rows.
            if (item.getType() == 1) {
                users.add(item);
            }
        }
        return users;
    }

    /** The rows that are not users: departments and folders. */
    public List<ContactItem> getDepartmentItems() {
        List<ContactItem> out = new ArrayList<>();
        for (ContactItem item : contacts) {
            if (item.getType() != 1) {
                out.add(item);
            }
        }
        return out;
    }

    // ---- sections

    public void setSectionTitles(String[] titles) {
        sectionTitles = titles;
    }

    public String[] getSectionTitles() {
        return sectionTitles;
    }

    /** The first row under the index title; -1 when none. */
    public int findPositionByTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return -1;
        }
        // Only the title's first character counts, compared without case, and the first row whose
        // index letter matches wins; "b" finds the first row indexed under 'B'.
        char c = Character.toUpperCase(title.charAt(0));
        for (int i = 0; i < mItems.size(); i++) {
            if (Character.toUpperCase(ContactListSorter.getIndexLetter(mItems.get(i))) == c) {
                return i;
            }
        }
        return -1;
    }

    // ---- picking

    public boolean isItemSelected(int position) {
        ContactItem item = (ContactItem) getItem(position);
        // Reads the id set rather than the row's checked flag.
        return item != null && selectedIds.contains(item.getItemId());
    }

    public void setItemSelected(int position, boolean selected) {
        ContactItem item = (ContactItem) getItem(position);
        if (item == null) {
            return;
        }
        // Both the flag and the id set are changed: the flag so the row shows it now, the set so
        // the next rebuild keeps it.
        item.checked = selected;
        if (selected) {
            selectedIds.add(item.getItemId());
        } else {
            selectedIds.remove(item.getItemId());
        }
        notifyDataSetChanged();
    }

    public List<ContactItem> getSelectedList() {
        List<ContactItem> out = new ArrayList<>();
        for (ContactItem item : mItems) {
            // Only rows now in the list are returned; a selected id whose row is no longer shown
            // stays in the set but is not listed.
            if (selectedIds.contains(item.getItemId())) {
                out.add(item);
            }
        }
        return out;
    }

    public void setSelectedList(List<ContactItem> selected) {
        // Replaces the whole selection; a null list clears it.
        selectedIds.clear();
        if (selected != null) {
            for (ContactItem item : selected) {
                selectedIds.add(item.getItemId());
            }
        }
        rebuild();
    }

    @Override
    public int getItemIconRes(ContactItem contactItem) {
        return isPicking() ? super.getItemIconRes(contactItem) : 0;
    }

    @Override
    public void bindItemView(final View convertView, final int pos, int mode) {
        super.bindItemView(convertView, pos, mode);
        // The row and position are captured when the view is bound; rebinding a recycled view
        // replaces both listeners, so a tap reports the view's latest row.
        final ContactItem item = (ContactItem) getItem(pos);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still receives taps.
                if (itemListener == null) {
                    return;
                }
                if (isPicking()) {
                    itemListener.onItemCheckClick(v, pos, item);
                } else {
                    itemListener.onItemClick(v, pos, item);
                }
            }
        });
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener, false is returned and the long press is not consumed.
                return itemListener != null && itemListener.onItemLongClick(v, pos, item);
            }
        });
    }
}
