package unnamed;

/**
 * Marks the contact detail screen.
 */
public interface ContactDetailListener {
}
