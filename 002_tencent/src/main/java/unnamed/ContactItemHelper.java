package unnamed;

import com.tencent.wework.contact.model.ContactItem;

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
}
