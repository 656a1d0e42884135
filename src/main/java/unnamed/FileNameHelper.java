package unnamed;

import android.util.Base64;
import android.webkit.URLUtil;

/** File names for downloads from web pages. */
public class FileNameHelper {

    /** The file name a download of url would get, from its Content-Disposition, URL and type. */
    public static String guessFileName(String url, String contentDisposition, String mimeType) {
        return URLUtil.guessFileName(url, contentDisposition, mimeType);
    }

    /** Base64 text to its bytes; throws IllegalArgumentException on bad input. */
    public static byte[] decode(byte[] base64) throws IllegalArgumentException {
        return Base64.decode(base64, Base64.DEFAULT);
    }
}
