package unnamed;

import com.tencent.wework.contact.model.ContactItem;

import java.util.Comparator;

/**
 * Orders contact rows A-Z by their sort keys (the pinyin of the names); rows without a key last.
 */
public class ContactComparator implements Comparator<ContactItem> {

    @Override
    public int compare(ContactItem a, ContactItem b) {
        String ka = a == null ? "" : StringUtil.nullToEmpty(a.getSortKey());
        String kb = b == null ? "" : StringUtil.nullToEmpty(b.getSortKey());
        if (ka.isEmpty() != kb.isEmpty()) {
            return ka.isEmpty() ? 1 : -1;
        }
        return ka.compareToIgnoreCase(kb);
    }
}
