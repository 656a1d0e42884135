package unnamed;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

/** Text pieces that show a drawable. */
public final class DrawableTextUtil {

    private DrawableTextUtil() {
    }

    /** One character showing drawable res, size pixels high (width kept in proportion). */
    public static CharSequence createIconSpan(int res, int size) {
        Drawable d = ResourceUtil.getDrawable(res);
        SpannableString text = new SpannableString(" ");
        if (d == null) {
            return text;
        }
        int h = d.getIntrinsicHeight();
        int w = h > 0 ? Math.round(d.getIntrinsicWidth() * (size / (float) h)) : size;
        d.setBounds(0, 0, w, size);
        text.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
