package unnamed;

/** Argument and equality checks of value classes. */
public final class ValueChecks {

    private ValueChecks() {
    }

    /** Throws a NullPointerException naming the parameter when the value is null. */
    public static void checkParameterNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** Both null, or equal by equals. */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
