// Stand-in for com.tencent.mm.sdk.platformtools.BitmapUtil (the maker's WeChat platform SDK).
package com.tencent.mm.sdk.platformtools;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {
    /** The bitmap as PNG bytes; null for a null bitmap. */
    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Scales the bitmap to the given size: to fill it and cut the overflow when crop is set, else to
     * fit in it. Recycles the source when recycle is set and a new bitmap was made.
     */
    public static Bitmap extractThumbNail(Bitmap source, int width, int height, boolean crop, boolean recycle) {
        if (source == null || width <= 0 || height <= 0) {
            return source;
        }
        float scaleX = (float) width / source.getWidth();
        float scaleY = (float) height / source.getHeight();
        float scale = crop ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        int scaledW = Math.max(1, Math.round(source.getWidth() * scale));
        int scaledH = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap result = Bitmap.createScaledBitmap(source, scaledW, scaledH, true);
        if (crop && (scaledW > width || scaledH > height)) {
            Bitmap cropped = Bitmap.createBitmap(result, (scaledW - Math.min(width, scaledW)) / 2,
                    (scaledH - Math.min(height, scaledH)) / 2, Math.min(width, scaledW), Math.min(height, scaledH));
            if (cropped != result) {
                result.recycle();
            }
            result = cropped;
        }
        if (recycle && result != source) {
            source.recycle();
        }
        return result;
    }
}
