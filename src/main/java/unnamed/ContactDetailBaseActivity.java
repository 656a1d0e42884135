package unnamed;

/**
 * Marks the screens that show a contact's details; a screen class of this kind is started as
 * asked, without being picked again by the contact's type.
 */
public interface ContactDetailBaseActivity {
}
