package unnamed;

import android.webkit.MimeTypeMap;

/** The MIME type a URL's file extension names. */
public final class MimeTypeUtils {

    private MimeTypeUtils() {
    }

    /** Null when the URL has no known extension. */
    public static String getMimeType(String url) {
        if (url == null) {
            return null;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension == null || extension.isEmpty()) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }
}
