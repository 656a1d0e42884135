package unnamed;

import android.net.Uri;

/**
 * A URL made ready to load in a web view: trimmed, a bare file path as a file URL, and "http://"
 * in front of a URL that names no scheme. Null stays null.
 */
public final class UrlNormalizer {

    private UrlNormalizer() {
    }

    public static String normalize(String url) {
        if (url == null) {
            return null;
        }
        String s = url.trim();
        if (s.isEmpty()) {
            return s;
        }
        if (s.startsWith("/")) {
            return "file://" + s;
        }
        if (Uri.parse(s).getScheme() == null) {
            return "http://" + s;
        }
        return s;
    }
}
