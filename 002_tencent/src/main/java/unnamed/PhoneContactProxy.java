package unnamed;

/**
 * A phone contact as a contact item (see IContactItem.getProxy).
 */
public interface PhoneContactProxy {
}
