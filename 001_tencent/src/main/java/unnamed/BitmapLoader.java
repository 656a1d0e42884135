package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads bitmaps from where pictures are kept.
 */
public final class BitmapLoader {

    private BitmapLoader() {
    }

    /** The whole picture at the uri (file or content); IOException when it can't be read or decoded. */
    public static Bitmap decode(Context context, Uri uri) throws IOException {
        if (context == null || uri == null) {
            throw new IOException("no picture: " + uri);
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("can't open " + uri);
        }
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("can't decode " + uri);
            }
            return bitmap;
        } finally {
            in.close();
        }
    }
}
