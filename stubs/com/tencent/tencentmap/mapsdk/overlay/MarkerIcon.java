// Stand-in for com.tencent.tencentmap.mapsdk.overlay.MarkerIcon (the maker's map SDK internals):
// the picture of a marker.
package com.tencent.tencentmap.mapsdk.overlay;

import android.graphics.Bitmap;

public class MarkerIcon {
    private final Bitmap bitmap;

    public MarkerIcon(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
