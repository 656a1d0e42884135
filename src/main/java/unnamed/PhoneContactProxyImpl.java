package unnamed;

/** A phone contact seen as a contact item's proxy, with the uid it was listed under. */
public class PhoneContactProxyImpl implements PhoneContactProxy {

    private final IPhoneContact contact;
    private final int uid;

    public PhoneContactProxyImpl(IPhoneContact contact, int uid) {
        this.contact = contact;
        this.uid = uid;
    }

    public IPhoneContact getContact() {
        return contact;
    }

    public int getUid() {
        return uid;
    }

    /** The contact's own source; 0 when there is no contact. */
    @Override
    public int getSource() {
        return contact == null ? 0 : contact.getSource();
    }
}
