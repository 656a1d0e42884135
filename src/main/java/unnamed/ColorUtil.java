package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;

/**
 * Colour helpers: parsing "#RRGGBB"/"#AARRGGBB" texts (the '#' may be left out), changing a
 * colour's alpha, the inverse colour, resource colours, and plain rounded colour drawables.
 */
public final class ColorUtil {

    private static final String TAG = "ColorUtil";

    private ColorUtil() {
    }

    /** The colour the text names; black when it names none. */
    public static int parseColor(String text) {
        String s = text == null ? "" : text.trim();
        if (!s.isEmpty() && s.charAt(0) != '#' && (s.length() == 6 || s.length() == 8)) {
            s = "#" + s;
        }
        try {
            return Color.parseColor(s);
        } catch (IllegalArgumentException e) {
            Logger.w(TAG, "parseColor", text);
            return Color.BLACK;
        }
    }

    /** The colour with its alpha set to alpha (0..1). */
    public static int applyAlpha(int color, float alpha) {
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        return (color & 0x00FFFFFF) | (a << 24);
    }

    public static int applyAlpha(float alpha, int color) {
        return applyAlpha(color, alpha);
    }

    /** The inverse colour, with the same alpha. */
    public static int reverse(int color) {
        return (color & 0xFF000000) | (~color & 0x00FFFFFF);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static ColorStateList getColorStateList(Context context, int colorRes) {
        return ContextCompat.getColorStateList(context, colorRes);
    }

    /** A drawable of the colour with corners rounded by radiusDp. */
    public static Drawable createDrawable(int color, int radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(ResourceUtil.dp2px(radiusDp));
        return drawable;
    }

    public static Drawable createColorDrawable(int color, int radiusDp) {
        return createDrawable(color, radiusDp);
    }
}
