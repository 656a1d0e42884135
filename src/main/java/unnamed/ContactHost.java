package unnamed;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.wework.contact.model.ContactItem;

/**
 * The screen that holds the contact list fragments and keeps their selection: it hears items
 * being checked, the multi-select being done, and state changes of the list.
 */
public interface ContactHost {

    /** An item of a list fragment was checked or unchecked. */
    void onFragmentItemChecked(SuperFragment fragment, IContactItem item, boolean checked);

    /** The contact list reports its selection change; passed on as onFragmentItemChecked. */
    default void onSelectionChanged(ContactListFragment fragment, ContactItem item, boolean selected) {
        onFragmentItemChecked(fragment, item, selected);
    }

    /** Clears the selection of the list; the flag is the one the list passes. */
    void resetSelection(boolean show);

    void onMultiSelectDone();

    void onStateChanged(int state);
}
