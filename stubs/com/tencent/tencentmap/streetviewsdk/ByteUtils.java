// Stand-in for com.tencent.tencentmap.streetviewsdk.ByteUtils (the maker's street view SDK): byte, unit and bitmap helpers.
package com.tencent.tencentmap.streetviewsdk;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

public class ByteUtils {
    /** The int at offset, four bytes, most significant first. */
    public static int readInt(byte[] b, int offset) {
        return ((b[offset] & 0xFF) << 24) | ((b[offset + 1] & 0xFF) << 16) | ((b[offset + 2] & 0xFF) << 8)
                | (b[offset + 3] & 0xFF);
    }

    public static float dpToPx(Context context, float dp) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return dp * res.getDisplayMetrics().density;
    }

    /** True on screens of 1.5 pixels per dp (hdpi) or more. */
    public static boolean isHighDensity() {
        return Resources.getSystem().getDisplayMetrics().density >= 1.5f;
    }

    /** A drawable of the bitmap; a nine-patch one when the bitmap carries nine-patch data. */
    @SuppressWarnings("deprecation")
    public static Drawable toDrawable(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        byte[] chunk = bitmap.getNinePatchChunk();
        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            return new NinePatchDrawable(bitmap, chunk, new Rect(), null);
        }
        return new BitmapDrawable(bitmap);
    }
}
