package unnamed;

import com.tencent.wework.contact.model.ContactItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A contact as an entry of an indexed list: named and indexed by the contact's name and sort key.
 */
public class IndexItem extends IndexableItem {

    public final ContactItem contactItem;

    public IndexItem(ContactItem contactItem) {
        this.contactItem = contactItem;
        if (contactItem != null) {
            setName(contactItem.getPlainDisplayName(false));
            setSpell(contactItem.getSortKey());
        }
    }

    /** A section header row rather than a contact. */
    public boolean isHeader() {
        return contactItem != null && contactItem.isHeaderItem();
    }

    /** The contacts as entries, in order; empty for null. */
    public static List<IndexItem> wrap(List<ContactItem> items) {
        List<IndexItem> result = new ArrayList<>();
        if (items != null) {
            for (ContactItem item : items) {
                if (item != null) {
                    result.add(new IndexItem(item));
                }
            }
        }
        return result;
    }
}
