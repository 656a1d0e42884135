package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/** The login code a scanned QR text carries. */
public class WxCodeUtils {

    /**
     * The "code" (or "key") parameter of a url, else its last path part; other text is the code
     * itself.
     */
    public static String extractCode(String text) {
        if (TextUtils.isEmpty(text) || !text.contains("://")) {
            return text;
        }
        Uri uri = Uri.parse(text);
        String code = uri.getQueryParameter("code");
        if (TextUtils.isEmpty(code)) {
            code = uri.getQueryParameter("key");
        }
        if (TextUtils.isEmpty(code)) {
            code = uri.getLastPathSegment();
        }
        return TextUtils.isEmpty(code) ? text : code;
    }
}
