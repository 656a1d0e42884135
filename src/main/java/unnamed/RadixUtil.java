/*
 * Formats value as text in the given radix, using Long.toString.
 */
package unnamed;

public class RadixUtil {
    public static String toRadixString(long value, int radix) {
        return Long.toString(value, radix);
    }
}
