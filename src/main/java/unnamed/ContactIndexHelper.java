package unnamed;

import com.tencent.wework.contact.api.IContactItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The index titles of the contact picker's lists, in list order; each row gets the position of
 * its title as its sort index. Rows are indexed by the first letter of their corp's name, of their
 * own name, or by the month they were added.
 */
public final class ContactIndexHelper {

    private static final String OTHER = "#";

    private ContactIndexHelper() {
    }

    /** By the first letter of the corp name (the row's name in the corp list). */
    public static List<String> buildIndexTitlesByCorp(List<ContactListItem> items) {
        List<String> titles = new ArrayList<>();
        if (items != null) {
            for (ContactListItem item : items) {
                add(titles, item, letter(item.name));
            }
        }
        return titles;
    }

    /** By the first letter of the row's sort key (else its name). */
    public static List<String> buildIndexTitlesByName(List<ContactListItem> items) {
        List<String> titles = new ArrayList<>();
        if (items != null) {
            for (ContactListItem item : items) {
                add(titles, item, letter(StringUtil.isEmpty(item.sortKey) ? item.name : item.sortKey));
            }
        }
        return titles;
    }

    /** Gives the rows their name index, sorting them by sort key first when asked. */
    public static void applyIndex(List<ContactListItem> items, boolean sortFirst) {
        if (items == null) {
            return;
        }
        if (sortFirst) {
            java.util.Collections.sort(items, new java.util.Comparator<ContactListItem>() {
                @Override
                public int compare(ContactListItem a, ContactListItem b) {
                    String ka = StringUtil.isEmpty(a.sortKey) ? a.name : a.sortKey;
                    String kb = StringUtil.isEmpty(b.sortKey) ? b.name : b.sortKey;
                    return (ka == null ? "" : ka).compareToIgnoreCase(kb == null ? "" : kb);
                }
            });
        }
        buildIndexTitlesByName(items);
    }

    /** By the month the customer was added (year-month), as the rows are sorted. */
    public static List<String> buildIndexTitlesByOutCustomerCreateTime(List<ContactListItem> items) {
        List<String> titles = new ArrayList<>();
        if (items != null) {
            SimpleDateFormat month = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
            for (ContactListItem item : items) {
                IContactItem contact = item.getContactItem();
                long seconds = contact == null ? 0 : contact.getCreateTime();
                add(titles, item, seconds <= 0 ? OTHER : month.format(new Date(seconds * 1000L)));
            }
        }
        return titles;
    }

    /** A row of a user other than the excluded one (0 excludes nobody). */
    public static boolean isValidItem(IContactItem item, long excludedVid) {
        return item != null && item.getUser() != null && (excludedVid == 0 || item.getUser().getRemoteId() != excludedVid);
    }

    private static void add(List<String> titles, ContactListItem item, String title) {
        if (titles.isEmpty() || !titles.get(titles.size() - 1).equals(title)) {
            titles.add(title);
        }
        item.sortIndex = titles.size() - 1;
    }

    private static String letter(String text) {
        if (text == null || text.isEmpty()) {
            return OTHER;
        }
        char c = Character.toUpperCase(text.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : OTHER;
    }
}
