package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * Changes to the device's media store.
 */
public class MediaStoreHelper {

    private final Context mContext;

    public MediaStoreHelper(Context context) {
        mContext = context;
    }

    /** Deletes the matching entries; returns how many went, 0 for a null uri or on failure. */
    public int delete(Uri uri, String where, String[] selectionArgs) {
        if (uri == null || mContext == null) {
            return 0;
        }
        try {
            return mContext.getContentResolver().delete(uri, where, selectionArgs);
        } catch (Exception e) {
            Logger.w("MediaStoreHelper", "delete", uri, e);
            return 0;
        }
    }
}
