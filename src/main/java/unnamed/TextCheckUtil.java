package unnamed;

import android.util.Patterns;

import java.nio.charset.StandardCharsets;

/**
 * Checks on typed text and the text form of UTF-8 bytes.
 */
public final class TextCheckUtil {

    private TextCheckUtil() {
    }

    /** Null, empty or only blanks. */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    public static boolean isEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean isValidEmail(String email) { return isEmail(email); }

    /** Whether a search key has the form of an account to add, that is a mail address. */
    public static boolean isMatch(String key) {
        return isEmail(key);
    }

    /** UTF-8 bytes as text; "" for null. */
    public static String bytesToString(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    /** Text already decoded, as a String; "" for null. */
    public static String bytesToString(CharSequence text) {
        return text == null ? "" : text.toString();
    }

    /** UTF-8 bytes as text for a log line; "(null)" for null. */
    public static String toLogString(byte[] bytes) {
        return bytes == null ? "(null)" : bytesToString(bytes);
    }
}
