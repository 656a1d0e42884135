package unnamed;

import com.tencent.wework.contact.api.IContactItem;

import java.util.List;

/**
 * A screen that shows an editable list of picked people (CommonPeopleDisplayListActivity), as
 * ItemPickCallback sees it.
 */
public interface ContactPickSession {

    /** Replaces the shown people with selectedList. */
    void onContactsSelected(List<IContactItem> selectedList);

    /** The ids of the people shown now; null when they cannot be read. */
    long[] getCurrentIds();

    /** The people shown now. */
    List<IContactItem> getCurrentContactItems();

    /** Same as getCurrentIds. */
    default long[] getFixedIds() {
        return getCurrentIds();
    }

    /** Same as getCurrentContactItems. */
    default List<IContactItem> getContactList() {
        return getCurrentContactItems();
    }

    /** Same as onContactsSelected. */
    default void setContactList(List<IContactItem> contacts) {
        onContactsSelected(contacts);
    }
}
