package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Puts the rows of a group-chat contact picker list in order. */
public final class ContactListHelper {

    private ContactListHelper() {
    }

    /**
     * A new list of the rows: with departmentsFirst, the department rows (in their order) come
     * before the others; the other rows are sorted A-Z by their sort keys.
     */
    public static List<ContactListItem> arrange(List<ContactListItem> items, boolean departmentsFirst) {
        List<ContactListItem> departments = new ArrayList<>();
        List<ContactListItem> others = new ArrayList<>();
        if (items != null) {
            for (ContactListItem item : items) {
                if (item == null) {
                    continue;
                }
                boolean department = item.getContactItem() != null && item.getContactItem().getType() == 2;
                (departmentsFirst && department ? departments : others).add(item);
            }
        }
        Collections.sort(others, new Comparator<ContactListItem>() {
            @Override
            public int compare(ContactListItem a, ContactListItem b) {
                return StringUtil.nullToEmpty(a.sortKey).compareToIgnoreCase(StringUtil.nullToEmpty(b.sortKey));
            }
        });
        departments.addAll(others);
        return departments;
    }
}
