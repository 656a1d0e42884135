package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

/** Drawables of the resources, and icons to put inside text. */
public final class DrawableUtil {

    private DrawableUtil() {
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /** The icon as a text of one character, drawn size by size pixels on the baseline. */
    public static CharSequence getIconSpan(int iconRes, int size) {
        SpannableString span = new SpannableString(" ");
        Drawable icon = iconRes == 0 ? null : ResourceUtil.getDrawable(iconRes);
        if (icon != null) {
            icon.setBounds(0, 0, size, size);
            span.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
