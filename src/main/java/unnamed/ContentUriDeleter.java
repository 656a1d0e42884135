package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * Deletes the rows (or the file) behind a content uri through the context's content resolver.
 */
public class ContentUriDeleter {

    private static final String TAG = "ContentUriDeleter";

    private final Context context;

    public ContentUriDeleter(Context context) {
        this.context = context;
    }

    /** The number of rows deleted; 0 for a null uri or when the delete failed. */
    public int delete(Uri uri, String where, String[] selectionArgs) {
        if (uri == null || context == null) {
            return 0;
        }
        try {
            return context.getContentResolver().delete(uri, where, selectionArgs);
        } catch (RuntimeException e) {
            Logger.w(TAG, "delete", uri, e);
            return 0;
        }
    }
}
