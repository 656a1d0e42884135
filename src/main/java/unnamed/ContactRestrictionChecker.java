package unnamed;

import com.tencent.wework.contact.model.ContactItem;

/**
 * Checks on the contacts of the picking lists.
 */
public final class ContactRestrictionChecker {

    public static final ContactRestrictionChecker INSTANCE = new ContactRestrictionChecker();

    private ContactRestrictionChecker() {
    }

    /** The contact's number is shown only masked (kept back from others), so it can't be dialled. */
    public boolean isRestrictedContact(ContactItem item) {
        if (item == null) {
            return false;
        }
        String mobile = item.getMobile();
        return mobile != null && mobile.indexOf('*') >= 0;
    }
}
