package unnamed;

import android.util.Base64;

/** Base64 text to its bytes, for payloads that web pages hand over in URLs. */
public class Base64Util {

    /** Throws IllegalArgumentException on bad input. */
    public static byte[] decode(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }
}
