package unnamed;

import android.content.Context;
import android.net.Uri;

/** Deletes media rows (and their files) through the content resolver. */
public class MediaDeleter {

    private final Context context;

    public MediaDeleter(Context context) {
        this.context = context;
    }

    /** Deletes what the uri names, limited by the selection; the number of rows deleted, 0 on failure. */
    public int delete(Uri uri, String where, String[] selectionArgs) {
        if (uri == null) {
            return 0;
        }
        try {
            return context.getContentResolver().delete(uri, where, selectionArgs);
        } catch (Exception e) {
            Logger.w("MediaDeleter", "delete", uri, e);
            return 0;
        }
    }
}
