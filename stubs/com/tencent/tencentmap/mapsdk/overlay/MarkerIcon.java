// Stand-in for com.tencent.tencentmap.mapsdk.overlay.MarkerIcon (Tencent map SDK internals, outside SDK, not served
// by a registry): the picture of a marker.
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
