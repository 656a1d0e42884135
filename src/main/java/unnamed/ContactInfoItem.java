package unnamed;

/**
 * A row of a contact's detail list as ContactAdapter.createNode makes it for one field of the
 * contact (type 102: the mobile), to ask whether that field may be shown.
 */
public class ContactInfoItem extends ContactDetailItem {
}
