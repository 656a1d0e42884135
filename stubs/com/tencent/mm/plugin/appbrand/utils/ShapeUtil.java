// Stand-in for com.tencent.mm.plugin.appbrand.utils.ShapeUtil (the maker's WeChat mini-program SDK):
// drawable helpers.
package com.tencent.mm.plugin.appbrand.utils;

import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import java.util.Arrays;

public class ShapeUtil {
    /** An outlined rounded rectangle in the given color, corner radius and stroke width (pixels). */
    public static ShapeDrawable createRoundedRectDrawable(int color, float radius, float strokeWidth) {
        float[] radii = new float[8];
        Arrays.fill(radii, radius);
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
        Paint paint = drawable.getPaint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        return drawable;
    }
}
