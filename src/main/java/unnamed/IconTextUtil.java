package unnamed;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

/** Icons as text: a one-character span drawing the icon at a given height, alone or with text. */
public final class IconTextUtil {

    private IconTextUtil() {
    }

    /** The drawable as a text icon, scaled to the height (width keeps the ratio); "" for null. */
    public static CharSequence toImageSpan(Drawable icon, int height) {
        if (icon == null) {
            return "";
        }
        Drawable d = icon.mutate();
        int w = d.getIntrinsicWidth();
        int h = d.getIntrinsicHeight();
        int width = (w > 0 && h > 0) ? Math.round(height * (float) w / h) : height;
        d.setBounds(0, 0, width, height);
        SpannableString span = new SpannableString(" ");
        span.setSpan(new ImageSpan(d, DynamicDrawableSpan.ALIGN_CENTER), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** The drawable resource as a text icon of the height. */
    public static CharSequence createIconText(int iconResId, int height) {
        return toImageSpan(ResourceUtil.getDrawable(iconResId), height);
    }

    public static CharSequence getIconSpan(int iconResId, int height) {
        return createIconText(iconResId, height);
    }

    /** The text with the icon after it (iconAfter) or before it, a space between. */
    public static CharSequence buildIconText(boolean iconAfter, int height, CharSequence text, Drawable icon) {
        CharSequence span = toImageSpan(icon, height);
        SpannableStringBuilder out = new SpannableStringBuilder();
        if (iconAfter) {
            out.append(text == null ? "" : text).append(' ').append(span);
        } else {
            out.append(span).append(' ').append(text == null ? "" : text);
        }
        return out;
    }
}
