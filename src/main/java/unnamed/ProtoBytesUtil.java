package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Texts and resources for the Kotlin list screens: protobuf bytes as text, and the app's
 * strings, drawables and dimensions by id.
 */
public final class ProtoBytesUtil {

    private ProtoBytesUtil() {
    }

    /** UTF-8 text of the bytes; "" for null. */
    public static String toStringOrEmpty(byte[] bytes) {
        return bytes == null ? "" : StringUtil.bytesToString(bytes);
    }

    public static String getString(int resId) {
        return ResourceUtil.getString(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ResourceUtil.getDrawable(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return ResourceUtil.getDimensionPixelSize(resId);
    }
}
