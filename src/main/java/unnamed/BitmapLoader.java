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

    public static Bitmap drawableToBitmap(android.graphics.drawable.Drawable drawable) {
        return BitmapUtil.drawableToBitmap(drawable);
    }

    public static Bitmap recycle(Bitmap bitmap) {
        return BitmapUtil.recycle(bitmap);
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

    /**
     * The picture in the file, scaled down by powers of two until it has at most maxPixels pixels;
     * null when there is no such file or it can't be decoded.
     */
    public static Bitmap decodeFile(String path, int maxPixels) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        while (maxPixels > 0 && (long) (options.outWidth / sampleSize) * (options.outHeight / sampleSize) > maxPixels) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
