package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * Shortens the start of a text so that start + ellipsis + tail fits in a number of lines of a
 * given width; the tail is always kept whole.
 */
public final class TextEllipsizer {

    private TextEllipsizer() {
    }

    /**
     * text shortened from its end, then ellipsis and tail; unchanged (text + tail) when it fits.
     * callback, when given, hears the range of text that was cut.
     */
    public static CharSequence ellipsize(CharSequence text, int width, TextPaint paint, int maxLines,
                                         String ellipsis, CharSequence tail,
                                         TextUtils.EllipsizeCallback callback) {
        CharSequence head = text != null ? text : "";
        CharSequence end = tail != null ? tail : "";
        CharSequence dots = ellipsis != null ? ellipsis : "";
        CharSequence whole = TextUtils.concat(head, end);
        if (width <= 0 || maxLines <= 0 || fits(whole, width, paint, maxLines)) {
            return whole;
        }
        // The longest start that still fits, found by halving.
        int lo = 0;
        int hi = head.length();
        while (lo < hi) {
            int mid = (lo + hi + 1) >>> 1;
            if (fits(TextUtils.concat(head.subSequence(0, mid), dots, end), width, paint, maxLines)) {
                lo = mid;
            } else {
                hi = mid - 1;
            }
        }
        if (callback != null) {
            callback.ellipsized(lo, head.length());
        }
        return TextUtils.concat(head.subSequence(0, lo), dots, end);
    }

    private static boolean fits(CharSequence s, int width, TextPaint paint, int maxLines) {
        StaticLayout layout = new StaticLayout(s, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        return layout.getLineCount() <= maxLines;
    }
}
