package unnamed;

/**
 * A phone contact as a contact item (see IContactItem.getProxy).
 */
public interface PhoneContactProxy {
    /** Where the contact comes from; 1 is the phone's address book. */
    int getSource();
}
