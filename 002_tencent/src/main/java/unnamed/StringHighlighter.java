package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/**
 * Marks a search keyword in a text: every occurrence, in any case, gets the search highlight
 * colour. The text keeps its length, so offsets into it stay valid.
 */
public final class StringHighlighter {

    /** The colour of marked keywords (opaque blue, as the search results use). */
    private static final int HIGHLIGHT_COLOR = 0xFF0000FF;

    private StringHighlighter() {
    }

    /** kind says what the text is (1 a title, 2 a message); both are marked the same way. */
    public static CharSequence highlight(int kind, String keyword, CharSequence content) {
        if (content == null) {
            return "";
        }
        if (TextUtils.isEmpty(keyword)) {
            return content;
        }
        String text = content.toString().toLowerCase(Locale.ROOT);
        String key = keyword.toLowerCase(Locale.ROOT);
        SpannableString result = new SpannableString(content);
        int from = 0;
        int at;
        while ((at = text.indexOf(key, from)) >= 0) {
            result.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), at, at + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = at + key.length();
        }
        return result;
    }
}
