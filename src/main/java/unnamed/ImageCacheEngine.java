package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

/** Bitmaps of the app's built-in images, decoded once and kept. */
public class ImageCacheEngine {

    private static final SparseArray<Bitmap> DEFAULTS = new SparseArray<>();

    /** The bitmap of drawable resId; an empty 1x1 bitmap when it cannot be decoded. */
    public static synchronized Bitmap getDefaultBitmap(int resId) {
        Bitmap bitmap = DEFAULTS.get(resId);
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeResource(ResourceUtil.appContext.getResources(), resId);
            if (bitmap == null) {
                Logger.w("ImageCacheEngine", "cannot decode", resId);
                return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }
            DEFAULTS.put(resId, bitmap);
        }
        return bitmap;
    }
}
