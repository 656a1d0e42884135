package unnamed;

/**
 * A member of the corp's inner customer service, as its member lists show it; getContact() is the
 * member as a contact.
 */
public class InnerCustomer extends CustomerServiceItem {

    public InnerCustomer(UserAbstract contact) {
        super(contact);
    }

    public UserAbstract getContact() {
        return getUserAbstract();
    }
}
