package unnamed;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.ContactsContract;

/** One phone number of a contact in the phone's address book. */
public class ContactEntity {

    public long contactId;
    public String displayName;
    public String phone;

    public ContactEntity(long contactId, String displayName, String phone) {
        this.contactId = contactId;
        this.displayName = displayName;
        this.phone = phone;
    }

    /** The address book's photo of the contact. */
    public static String getHeadUrlById(long contactId) {
        Uri contact = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        return Uri.withAppendedPath(contact, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY).toString();
    }
}
