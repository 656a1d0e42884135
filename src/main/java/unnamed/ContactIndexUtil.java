package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The index letters of the rows of a group-chat contact picker list. */
public final class ContactIndexUtil {

    private ContactIndexUtil() {
    }

    /**
     * The first letter (A-Z, else '#') of each row's sort key, each once: in the rows' order, or
     * with sort, A-Z with '#' last.
     */
    public static String[] buildIndexTitles(List<ContactListItem> items, boolean sort) {
        List<String> titles = new ArrayList<>();
        if (items != null) {
            for (ContactListItem item : items) {
                String key = item == null ? "" : StringUtil.nullToEmpty(item.sortKey).trim();
                char c = key.isEmpty() ? '#' : Character.toUpperCase(key.charAt(0));
                String title = c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
                if (!titles.contains(title)) {
                    titles.add(title);
                }
            }
        }
        if (sort) {
            boolean other = titles.remove("#");
            Collections.sort(titles);
            if (other) {
                titles.add("#");
            }
        }
        return titles.toArray(new String[titles.size()]);
    }
}
