package unnamed;

/**
 * Marks a screen that shows a contact's profile; IContact.checkUserInfo is told which one asks.
 */
public interface ContactProfileType {
}
