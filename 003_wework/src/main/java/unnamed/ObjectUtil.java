package unnamed;

/**
 * Equality and casts that allow null.
 */
public final class ObjectUtil {

    private ObjectUtil() {
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The object as the type, or null when it is not one. */
    public static <T> T safeCast(Object o, Class<T> type) {
        return type.isInstance(o) ? type.cast(o) : null;
    }
}
