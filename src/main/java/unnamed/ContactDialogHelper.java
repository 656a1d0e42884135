package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/** Finds the phone book entry of a phone number for the call dialogs. */
public final class ContactDialogHelper {
    private static final String TAG = "ContactDialogHelper";

    private ContactDialogHelper() {
    }

    /**
     * The phone book contact with this number (its id and name), or null when none has it or the
     * phone book cannot be read. With stripSeparators, spaces and dashes are dropped from the number
     * first.
     */
    public static ContactEntity getDisplayName(Context context, String phone, boolean stripSeparators) {
        if (context == null || StringUtil.isEmpty(phone)) {
            return null;
        }
        String number = stripSeparators ? phone.replace(" ", "").replace("-", "") : phone;
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[] {ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return new ContactEntity(cursor.getLong(0), cursor.getString(1), number);
            }
        } catch (Exception e) {
            Logger.w(TAG, "getDisplayName", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static ContactEntity d(Context context, String phone, boolean stripSeparators) { return getDisplayName(context, phone, stripSeparators); }
}
