package unnamed;

/**
 * One phone number of a contact in the phone's address book, as ContactDataManager hands it out.
 */
public class ContactEntry extends ContactEntity {

    public ContactEntry(long contactId, String displayName, String phone) {
        super(contactId, displayName, phone);
    }

    public static ContactEntry of(ContactEntity entity) {
        return entity instanceof ContactEntry ? (ContactEntry) entity
                : new ContactEntry(entity.contactId, entity.displayName, entity.phone);
    }
}
