package unnamed;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

/**
 * Numbers drawn as pictures in a text line.
 */
public final class NumberUtil {

    private NumberUtil() {
    }

    /** The drawable as a span of the text's height; empty for no drawable. */
    public static CharSequence formatCount(int drawableRes, int textSize) {
        if (drawableRes <= 0) {
            return "";
        }
        Drawable d = ResourceUtil.getDrawable(drawableRes);
        SpannableString s = new SpannableString(" ");
        if (d != null) {
            int h = Math.max(1, textSize);
            int w = d.getIntrinsicHeight() > 0 ? d.getIntrinsicWidth() * h / d.getIntrinsicHeight() : h;
            d.setBounds(0, 0, w, h);
            s.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
