package unnamed;

/** Null checks that Kotlin-shaped code makes on values, parameters and late-set properties. */
public final class hsq {

    private hsq() {
    }

    /** A value from a call that must not be null. */
    public static void n(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }

    /** A parameter that must not be null. */
    public static void o(Object value, String paramName) {
        if (value == null) {
            throw new IllegalArgumentException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }

    /** A late-set property read before it was set. */
    public static void DQ(String propertyName) {
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }

    /** A value asserted non-null that is null. */
    public static void eCr() {
        throw new NullPointerException();
    }
}
