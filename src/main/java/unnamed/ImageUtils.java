package unnamed;

import android.os.Build;

/**
 * Bitmap helpers shared by the image caches and screens.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /** Decoding into a reused bitmap (BitmapFactory.Options.inBitmap) needs API 11 or later. */
    public static boolean isBitmapReuseSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
