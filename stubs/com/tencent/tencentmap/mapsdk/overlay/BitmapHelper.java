// Stand-in for com.tencent.tencentmap.mapsdk.overlay.BitmapHelper (the maker's map SDK internals):
// makes marker icons.
package com.tencent.tencentmap.mapsdk.overlay;

import android.graphics.Bitmap;

public class BitmapHelper {
    public static MarkerIcon fromBitmap(Bitmap bitmap) {
        return new MarkerIcon(bitmap);
    }
}
