package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.nio.charset.StandardCharsets;

/** Bytes and texts of the protocol messages (UTF-8, hex), and a few screen measures. */
public final class ByteUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private ByteUtils() {
    }

    public static byte[] utf8Bytes(String s) {
        return s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
    }

    /** The UTF-8 text of the bytes; empty for null. */
    public static String bytesToString(byte[] b) {
        return b == null ? "" : new String(b, StandardCharsets.UTF_8);
    }

    public static String toSafeString(byte[] b) {
        return bytesToString(b);
    }

    /** The text trimmed; empty for null. */
    public static String normalize(CharSequence s) {
        return s == null ? "" : s.toString().trim();
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** Lower-case hex of the bytes; empty for null. */
    public static String toHex(byte[] b) {
        if (b == null) {
            return "";
        }
        char[] out = new char[b.length * 2];
        for (int i = 0; i < b.length; i++) {
            out[i * 2] = HEX[(b[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[b[i] & 0xf];
        }
        return new String(out);
    }

    /** The bytes for the log: their hex and length. */
    public static String toLogString(byte[] b) {
        return b == null ? "null" : toHex(b) + "(" + b.length + ")";
    }

    /** The 4-byte big-endian int at the offset; 0 when the bytes are too short. */
    public static int readInt(byte[] b, int offset) {
        if (b == null || offset < 0 || offset + 4 > b.length) {
            return 0;
        }
        return ((b[offset] & 0xff) << 24) | ((b[offset + 1] & 0xff) << 16) | ((b[offset + 2] & 0xff) << 8)
                | (b[offset + 3] & 0xff);
    }

    public static int dpToPx(Context context, float dp) {
        Resources res = context == null ? Resources.getSystem() : context.getResources();
        return Math.round(dp * res.getDisplayMetrics().density);
    }

    /** A screen of at least twice the base density. */
    public static boolean isHighDensity() {
        return Resources.getSystem().getDisplayMetrics().density >= 2f;
    }

    public static Drawable toDrawable(Bitmap bitmap) {
        Context context = ResourceUtil.getAppContext();
        return context == null ? new BitmapDrawable(Resources.getSystem(), bitmap)
                : new BitmapDrawable(context.getResources(), bitmap);
    }
}
