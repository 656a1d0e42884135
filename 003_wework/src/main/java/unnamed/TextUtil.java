package unnamed;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.nio.charset.Charset;

/**
 * Small text tests and conversions.
 */
public final class TextUtil {

    private TextUtil() {
    }

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    /** The UTF-8 text of the bytes, empty for null. */
    public static String safeString(byte[] b) {
        return b == null ? "" : new String(b, Charset.forName("UTF-8"));
    }

    /** The text with its HTML links as clickable spans. */
    public static Spanned parseLinks(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }
}
