// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.ScaleUtil (the maker's map SDK internals):
// the screen's density scale.
package com.tencent.tencentmap.mapsdk.maps.core;

import android.content.res.Resources;

public class ScaleUtil {
    /** Pixels per dp of the screen, e.g. 3.0 on a 480 dpi screen. */
    public static float getScale() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
