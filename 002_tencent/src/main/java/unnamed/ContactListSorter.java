package unnamed;

import com.tencent.wework.contact.model.ContactItem;

import java.util.ArrayList;
import java.util.List;

/** Orders contact rows A-Z by their sort keys and tells the index letter of each. */
public final class ContactListSorter {

    /** Index letter of the names that do not start with A-Z. */
    public static final char OTHER_INDEX = '#';

    private ContactListSorter() {
    }

    /** The upper-case first letter of the row's sort key, or '#' when it is not A-Z. */
    public static char getIndexLetter(ContactItem item) {
        String key = item == null ? null : item.getSortKey();
        if (key == null || key.isEmpty()) {
            return OTHER_INDEX;
        }
        char c = Character.toUpperCase(key.charAt(0));
        return c >= 'A' && c <= 'Z' ? c : OTHER_INDEX;
    }

    /**
     * A copy of the rows sorted A-Z; with group set, the rows of each index letter are put
     * together, A-Z first and '#' last.
     */
    public static List<ContactItem> sortAndGroup(List<ContactItem> items, boolean group) {
        List<ContactItem> sorted = items == null ? new ArrayList<ContactItem>() : new ArrayList<>(items);
        ContactItemHelper.sortByAZComparator(sorted);
        if (!group) {
            return sorted;
        }
        List<ContactItem> grouped = new ArrayList<>(sorted.size());
        List<ContactItem> others = new ArrayList<>();
        for (ContactItem item : sorted) {
            if (getIndexLetter(item) == OTHER_INDEX) {
                others.add(item);
            } else {
                grouped.add(item);
            }
        }
        grouped.addAll(others);
        return grouped;
    }
}
