package unnamed;

/**
 * Casts that allow null.
 */
public final class ObjectUtil {

    private ObjectUtil() {
    }

    /** The object as the type, or null when it is not one. */
    public static <T> T safeCast(Object o, Class<T> type) {
        return type.isInstance(o) ? type.cast(o) : null;
    }
}
