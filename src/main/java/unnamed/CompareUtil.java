package unnamed;

/**
 * Null-safe equality of two values.
 */
public class CompareUtil {

    /** True when both are null or a equals b. */
    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
