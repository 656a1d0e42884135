// Stand-in for com.tencent.mm.plugin.mmsight.MMSightUtil (the maker's WeChat platform SDK).
package com.tencent.mm.plugin.mmsight;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class MMSightUtil {
    /** The size of the display in pixels. */
    public static Point getDisplaySize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
