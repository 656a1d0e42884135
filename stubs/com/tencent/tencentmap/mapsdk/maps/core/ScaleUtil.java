// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.ScaleUtil (Tencent map SDK internals, outside SDK, not served
// by a registry): the screen's density scale.
package com.tencent.tencentmap.mapsdk.maps.core;

import android.content.res.Resources;

public class ScaleUtil {
    /** Pixels per dp of the screen, e.g. 3.0 on a 480 dpi screen. */
    public static float getScale() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
