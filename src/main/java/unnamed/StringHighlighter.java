package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Marks a search keyword in a text: every occurrence, in any case, gets the search highlight
 * colour. The text keeps its length, so offsets into it stay valid.
 */
public final class StringHighlighter {

    /** The colour of marked keywords (opaque blue, as the search results use). */
    private static final int HIGHLIGHT_COLOR = 0xFF0000FF;

    private StringHighlighter() {
    }

    /** Finds key in text from the given offset, ignoring case, without changing the text's length. */
    private static int indexOfIgnoreCase(String text, String key, int from) {
        for (int i = from; i + key.length() <= text.length(); i++) {
            if (text.regionMatches(true, i, key, 0, key.length())) {
                return i;
            }
        }
        return -1;
    }

    /** kind says what the text is (1 a title, 2 a message); both are marked the same way. */
    public static CharSequence highlight(int kind, String keyword, CharSequence content) {
        if (content == null) {
            return "";
        }
        if (TextUtils.isEmpty(keyword)) {
            return content;
        }
        String text = content.toString();
        SpannableString result = new SpannableString(content);
        int from = 0;
        int at;
        while ((at = indexOfIgnoreCase(text, keyword, from)) >= 0) {
            result.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), at, at + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = at + keyword.length();
        }
        return result;
    }
}
