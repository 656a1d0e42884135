package unnamed;

import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.Department;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Helpers for the rows of the contact lists: the entry rows (type 4, told apart by their negative
 * item ids), the A-Z order and its index letters, and filter flags.
 */
public final class ContactItemHelper {

    /** The item type of entry rows. */
    public static final int TYPE_ENTRY = 4;

    private static final Comparator<ContactItem> AZ = new Comparator<ContactItem>() {
        @Override
        public int compare(ContactItem a, ContactItem b) {
            return StringUtil.nullToEmpty(a.getSortKey()).compareToIgnoreCase(StringUtil.nullToEmpty(b.getSortKey()));
        }
    };

    /**
     * Hears a list of contact rows. Callers take it under either name; the loaders call onLoaded,
     * which passes it on to onItemsLoaded unless overridden.
     */
    public interface ContactListCallback {
        default void onLoaded(ArrayList<ContactItem> items) {
            onItemsLoaded(items);
        }

        default void onItemsLoaded(ArrayList<ContactItem> items) {
        }
    }

    private ContactItemHelper() {
    }

    /** Whether the row is the entry row with the given id. */
    public static boolean isEntry(ContactItem item, int entryId) {
        return isDepartmentEntry(item) && item.getItemId() == entryId;
    }

    public static boolean isSpecialItem(ContactItem item, int entryId) {
        return isEntry(item, entryId);
    }

    public static boolean checkSpecialItem(ContactItem item, int entryId) {
        return isEntry(item, entryId);
    }

    /** Whether the row is an entry row, which opens a sub-list instead of standing for a contact. */
    public static boolean isDepartmentEntry(ContactItem item) {
        return item != null && item.getType() == TYPE_ENTRY;
    }

    public static boolean hasFlag(int flags, int flag) {
        return (flags & flag) != 0;
    }

    /** Sorts the rows by their sort keys, A-Z. */
    public static void sortByAZComparator(List<ContactItem> items) {
        if (items != null) {
            Collections.sort(items, AZ);
        }
    }

    /** The index letters of the rows, in order and each once. */
    public static List<String> getIndexTitles(List<ContactItem> items) {
        List<String> titles = new ArrayList<>();
        if (items != null) {
            for (ContactItem item : items) {
                String letter = indexLetter(item);
                if (!titles.contains(letter)) {
                    titles.add(letter);
                }
            }
        }
        return titles;
    }

    public static List<String> getIndexLabels(List<ContactItem> items) {
        return getIndexTitles(items);
    }

    private static String indexLetter(ContactItem item) {
        return String.valueOf(ContactListSorter.getIndexLetter(item));
    }

    /**
     * Loads the rows picked when the screen opens: the given rows (initData) and the users and,
     * with withDepartments, the departments of the ids in params. The callback gets them all.
     */
    public static void loadSelectedItems(CommonSelectFragment_CommonSelectParams params, final ContactListCallback callback,
            boolean withDepartments) {
        final ArrayList<ContactItem> items = new ArrayList<>();
        if (params == null) {
            if (callback != null) {
                callback.onLoaded(items);
            }
            return;
        }
        if (params.initData != null) {
            for (IContactItem item : params.initData) {
                if (item instanceof ContactItem) {
                    items.add((ContactItem) item);
                }
            }
        }
        ContactListSorter.loadUsersAndDepartments(params.selectInitIds, withDepartments ? params.selectInitDeptIds : null,
                new ContactLoadCallback() {
            @Override
            public void onLoaded(Department department, List<IContactItem> loaded, long[] ids) {
                if (loaded != null) {
                    for (ContactItem item : ContactItem.toContactItems(loaded)) {
                        if (!items.contains(item)) {
                            items.add(item);
                        }
                    }
                }
                if (callback != null) {
                    callback.onLoaded(items);
                }
            }
        });
    }

    /** The most rows a pick in the scene may take (withFixed: fixed rows included, the same bound). */
    public static int getMaxSelectCount(int selectSense, boolean withFixed) {
        return ContactListAdapter5.getMaxSelectCount(selectSense);
    }
}
