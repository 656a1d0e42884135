package unnamed;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

/** Short texts for list rows: names cut to a length, and an icon standing in a text. */
public final class CountFormatter {

    private static final String ELLIPSIS = "\u2026";

    private CountFormatter() {
    }

    /** The text cut to maxLength characters, ending with an ellipsis when it was cut. */
    public static String truncate(String text, int maxLength) throws java.io.UnsupportedEncodingException {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, Math.max(0, maxLength)) + ELLIPSIS;
    }

    /** The text drawn as the icon resource (at its own size); the text stays for copying. */
    public static CharSequence buildImageSpan(int iconRes, String text) {
        return buildImageSpan(iconRes == 0 ? null : ResourceUtil.getDrawable(iconRes), text);
    }

    public static CharSequence imageSpan(int iconRes, String text) { return buildImageSpan(iconRes, text); }

    /** The text drawn as the icon (at the icon's own size); the text stays for copying. */
    public static CharSequence buildImageSpan(Drawable icon, String text) {
        String shown = StringUtil.isEmpty(text) ? " " : text;
        SpannableString span = new SpannableString(shown);
        if (icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            span.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), 0, shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
