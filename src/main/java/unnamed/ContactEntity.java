package unnamed;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.ContactsContract;

/** One phone number of a contact in the phone's address book. */
public class ContactEntity {

    public long contactId;
    public String displayName;
    public String phone;
    /** 0 for an address book entry, 1 for a colleague found by the number. */
    public int source;
    /** Department of the colleague the number belongs to. */
    public long deptId;

    public ContactEntity(long contactId, String displayName, String phone) {
        this.contactId = contactId;
        this.displayName = displayName;
        this.phone = phone;
    }

    public long getContactId() {
        return contactId;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** The number, shown under the name. */
    public String getSubtitle() {
        return phone;
    }

    public int getSource() {
        return source;
    }

    public long getDeptId() {
        return deptId;
    }

    public String getHeadUrl() {
        return getHeadUrlById(contactId);
    }

    /** The address book's photo of the contact. */
    public static String getHeadUrlById(long contactId) {
        Uri contact = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        return Uri.withAppendedPath(contact, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY).toString();
    }
}
