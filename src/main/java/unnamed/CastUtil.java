package unnamed;

/** Casts that check the type first. */
public final class CastUtil {

    private CastUtil() {
    }

    /** The object as the type, or null when it is not one. */
    public static <T> T safeCast(Object object, Class<T> type) {
        return type.isInstance(object) ? type.cast(object) : null;
    }

    /** The object as the type; throws ClassCastException when it is not one (null stays null). */
    public static <T> T cast(Object object, Class<T> type) {
        return type.cast(object);
    }
}
