package unnamed;

/**
 * Marks a contact detail screen that shows an external contact's details.
 */
public interface ContactDetailCallback {
}
