package unnamed;

import android.text.Html;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads the HTML of the rich text editor: its plain text and how many list signs it uses. */
public final class RichTextParser {

    private static final Pattern LIST_TAG = Pattern.compile("<(/?)(ol|ul|li)\\b[^>]*>", Pattern.CASE_INSENSITIVE);

    private RichTextParser() {
    }

    /** How many items of numbered and of bulleted lists a text has. */
    public static class FormatSignStats {
        public int numberSignCount;
        public int bulletSignCount;
    }

    /** Hears the plain text and the list counts of a parsed text. */
    public interface FormatSignCallback {
        void onParsed(String text, FormatSignStats stats);
    }

    /**
     * The plain text of html (null counts as empty); the text and its list item counts also go
     * to callback, if any.
     */
    public static String parseSignStats(String html, FormatSignCallback callback) {
        String source = html == null ? "" : html;
        FormatSignStats stats = new FormatSignStats();
        // true: the list being read is numbered.
        Deque<Boolean> lists = new ArrayDeque<>();
        Matcher m = LIST_TAG.matcher(source);
        while (m.find()) {
            boolean closing = !m.group(1).isEmpty();
            String tag = m.group(2).toLowerCase(Locale.ROOT);
            if ("li".equals(tag)) {
                if (!closing && !lists.isEmpty()) {
                    if (lists.peek()) {
                        stats.numberSignCount++;
                    } else {
                        stats.bulletSignCount++;
                    }
                }
            } else if (closing) {
                if (!lists.isEmpty()) {
                    lists.pop();
                }
            } else {
                lists.push("ol".equals(tag));
            }
        }
        String text = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY).toString();
        if (callback != null) {
            callback.onParsed(text, stats);
        }
        return text;
    }
}
