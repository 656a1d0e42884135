package unnamed;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Cuts text to a number of lines of a given width, with an ellipsis and a suffix kept visible at
 * the end (for example a list of names followed by a member count). Spans of the text are kept.
 */
public class SpanHelper {

    /**
     * Hears the fitted text. The names are one call: an implementer overrides any one of them,
     * and the call passes along the names until it reaches it.
     */
    public interface TextCallback {
        default void onText(CharSequence text) {
            onTextReady(text);
        }

        default void onTextReady(CharSequence text) {
            onResult(text);
        }

        default void onResult(CharSequence text) {
        }
    }

    /**
     * Splits text into at most maxLines lines of width pixels into out. When the text does not
     * fit, the last line ends with ellipsis and suffix; when it fits, suffix follows the text.
     */
    public static int splitLines(CharSequence text, int width, TextPaint paint, int maxLines, String ellipsis,
            CharSequence suffix, List<CharSequence> out) {
        out.clear();
        CharSequence src = text == null ? "" : text;
        CharSequence tail = suffix == null ? "" : suffix;
        String dots = ellipsis == null ? "" : ellipsis;
        if (width <= 0 || maxLines <= 0 || paint == null) {
            out.add(concat(src, tail));
            return out.size();
        }
        int n = src.length();
        int start = 0;
        while (start < n && out.size() < maxLines) {
            int paraEnd = TextUtils.indexOf(src, '\n', start);
            if (paraEnd < 0) {
                paraEnd = n;
            }
            int count = Math.max(1, paint.breakText(src, start, paraEnd, true, width, null));
            int end = Math.min(start + count, paraEnd);
            if (out.size() == maxLines - 1 && end < n) {
                break;
            }
            out.add(src.subSequence(start, end));
            start = end;
            if (start < n && src.charAt(start) == '\n') {
                start++;
            }
        }
        if (start >= n) {
            if (tail.length() > 0) {
                CharSequence last = out.isEmpty() ? "" : out.remove(out.size() - 1);
                CharSequence joined = concat(last, tail);
                if (paint.measureText(joined, 0, joined.length()) <= width) {
                    out.add(joined);
                } else if (out.size() + 2 <= maxLines) {
                    out.add(last);
                    out.add(tail);
                } else {
                    out.add(fitWithTail(last, width, paint, concat(dots, tail)));
                }
            }
        } else {
            int paraEnd = TextUtils.indexOf(src, '\n', start);
            CharSequence rest = src.subSequence(start, paraEnd < 0 ? n : paraEnd);
            out.add(fitWithTail(rest, width, paint, concat(dots, tail)));
        }
        return out.size();
    }

    public static int ellipsizeLines(CharSequence text, int width, TextPaint paint, int maxLines, String ellipsis,
            CharSequence suffix, List<CharSequence> out) {
        return splitLines(text, width, paint, maxLines, ellipsis, suffix, out);
    }

    /** The text cut to maxLines lines of width, as one text; the lines run on without breaks. */
    public static CharSequence ellipsize(CharSequence text, int width, TextPaint paint, int maxLines, String ellipsis,
            CharSequence suffix, List<CharSequence> out) {
        List<CharSequence> lines = out != null ? out : new ArrayList<CharSequence>();
        splitLines(text, width, paint, maxLines, ellipsis, suffix, lines);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (CharSequence line : lines) {
            sb.append(line);
        }
        return sb;
    }

    public static CharSequence ellipsize(CharSequence text, TextPaint paint, int width, int maxLines, String ellipsis) {
        return ellipsize(text, width, paint, maxLines, ellipsis, null, null);
    }

    /** After the view's layout, fits text and suffix into its lines and hands on the result. */
    public static void fitText(final CharSequence text, final TextView view, final CharSequence suffix, final TextCallback callback) {
        if (view == null || callback == null) {
            return;
        }
        view.post(new Runnable() {
            @Override
            public void run() {
                int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                if (width <= 0) {
                    callback.onText(null);
                    return;
                }
                int maxLines = view.getMaxLines() > 0 && view.getMaxLines() < Integer.MAX_VALUE ? view.getMaxLines() : 1;
                callback.onText(ellipsize(text, width, view.getPaint(), maxLines, "...", suffix, null));
            }
        });
    }

    public static void fitTextWithSuffix(CharSequence text, TextView view, CharSequence suffix, TextCallback callback) {
        fitText(text, view, suffix, callback);
    }

    public static void setSpan(CharSequence text, TextView view, CharSequence suffix, TextCallback callback) {
        fitText(text, view, suffix, callback);
    }

    private static CharSequence fitWithTail(CharSequence text, int width, TextPaint paint, CharSequence tail) {
        float avail = width - paint.measureText(tail, 0, tail.length());
        int count = avail <= 0 ? 0 : paint.breakText(text, 0, text.length(), true, avail, null);
        return concat(text.subSequence(0, Math.min(count, text.length())), tail);
    }

    private static CharSequence concat(CharSequence a, CharSequence b) {
        SpannableStringBuilder sb = new SpannableStringBuilder(a);
        sb.append(b);
        return sb;
    }
}
