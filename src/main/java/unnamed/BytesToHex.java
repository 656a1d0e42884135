package unnamed;

import android.graphics.Color;

import java.nio.charset.StandardCharsets;

/** Texts of the protocol messages' bytes (UTF-8 or hex), and the app's strings and colours. */
public final class BytesToHex {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private BytesToHex() {
    }

    /** The UTF-8 text of the bytes; empty for null. */
    public static String bytesToString(byte[] b) {
        return b == null ? "" : new String(b, StandardCharsets.UTF_8);
    }

    public static String toText(byte[] b) {
        return bytesToString(b);
    }

    public static String convert(byte[] b) {
        return bytesToString(b);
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

    /** The key a file id is stored under: its text. */
    public static String toFileKey(byte[] fileId) {
        return bytesToString(fileId);
    }

    public static String getString(int resId) {
        return ResourceUtil.getString(resId);
    }

    /** The colour of "#rrggbb" or "#aarrggbb"; 0 for a text that is none. */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
