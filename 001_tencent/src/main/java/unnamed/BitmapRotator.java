package unnamed;

import android.graphics.Bitmap;

/**
 * Turns bitmaps upright.
 */
public final class BitmapRotator {

    private BitmapRotator() {
    }

    /** The bitmap turned clockwise by degrees, as a new bitmap. */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        return BitmapUtil2.rotate(degrees, bitmap);
    }
}
