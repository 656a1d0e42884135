package unnamed;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

/**
 * A list title as shown: in bold when it is to stand out.
 */
public final class TitleFormatter {

    private TitleFormatter() {
    }

    public static CharSequence format(CharSequence title, boolean highlight) {
        if (title == null || !highlight || title.length() == 0) {
            return title;
        }
        SpannableString s = new SpannableString(title);
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }
}
