package unnamed;

import android.util.Base64;

/** Image bytes as base64 text (one line), for handing to web pages. */
public final class ImageDataUtil {

    private ImageDataUtil() {
    }

    /** The first length bytes as base64 without line breaks; "" for null. */
    public static String encode(byte[] data, int length) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data, 0, Math.min(length, data.length), Base64.NO_WRAP);
    }

    public static String bytesToString(byte[] data, int length) { return encode(data, length); }
}
