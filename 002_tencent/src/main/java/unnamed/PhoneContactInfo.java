package unnamed;

/**
 * A contact of the phone's address book.
 */
public class PhoneContactInfo {
}
