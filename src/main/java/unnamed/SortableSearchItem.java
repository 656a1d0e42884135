package unnamed;

import com.tencent.wework.contact.model.ContactItem;

/**
 * A recent search result with the time it was picked, so the list can show the newest first.
 */
public class SortableSearchItem {
    public final long date;
    public final ContactItem contactItem;

    public SortableSearchItem(long date, ContactItem contactItem) {
        this.date = date;
        this.contactItem = contactItem;
    }
}
