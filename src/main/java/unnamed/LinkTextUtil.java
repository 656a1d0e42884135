package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

/** Texts of the links that follow a sentence in tips and footers. */
public final class LinkTextUtil {

    private LinkTextUtil() {
    }

    /** The link text to put after a sentence: set apart from it by a space. */
    public static String toLinkText(String text) {
        return text == null || text.isEmpty() ? "" : " " + text;
    }

    public static String wrapLink(String text) {
        return toLinkText(text);
    }

    /**
     * text with icon beside it, padding (px) between them: the icon first when iconFirst, else
     * after the text. Without an icon, just the text.
     */
    public static CharSequence buildIconText(boolean iconFirst, int padding, String text, Drawable icon) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text == null ? "" : text);
        if (icon == null) {
            return sb;
        }
        Drawable padded = iconFirst ? new InsetDrawable(icon, 0, 0, padding, 0) : new InsetDrawable(icon, padding, 0, 0, 0);
        padded.setBounds(0, 0, icon.getIntrinsicWidth() + padding, icon.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(padded, ImageSpan.ALIGN_BASELINE);
        if (iconFirst) {
            sb.insert(0, " ");
            sb.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            sb.append(" ");
            sb.setSpan(span, sb.length() - 1, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }
}
