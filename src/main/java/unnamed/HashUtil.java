/*
 * Turns bytes, or a string's UTF-8 bytes, into an MD5 digest written as 32 lower-case hex
 * characters. Every other public method routes to hashBytes, and null input gives "" instead of a
 * hash.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digests as lower-case hex. */
public final class HashUtil {

    private HashUtil() {
    }

    /** The MD5 of the bytes, or "" for null. */
    public static String hashBytes(byte[] data) {
        if (data == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte gives two digits, high nibble first. Masking with 0xf undoes sign
                // extension, so byte -1 (0xff) becomes "ff". forDigit yields lower-case letters.
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Rethrown unchecked so callers need not handle a missing MD5 provider.
            throw new IllegalStateException(e);
        }
    }

    public static String encodeToString(byte[] data) { return hashBytes(data); }

    public static String getMd5(byte[] data) { return hashBytes(data); }

    /** The MD5 of the text's UTF-8 bytes, or "" for null. */
    public static String md5(String text) {
        return text == null ? "" : hashBytes(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String encode(String text) { return md5(text); }
}
