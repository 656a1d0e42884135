/*
 * Orders two Comparable values with null sorting before any non-null value; compare is the same
 * ordering under a second name.
 */
package unnamed;

/** Comparing values that may be null: null comes first. */
public final class ComparableUtils {

    private ComparableUtils() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compareValues(Comparable a, Comparable b) {
        if (a == b) {
            // Same reference, including both null, counts as equal.
            return 0;
        }
        if (a == null) {
            // Example: compareValues(null, "a") gives -1 and compareValues("a", null) gives 1.
            return -1;
        }
        if (b == null) {
            return 1;
        }
        // Values of types that cannot be compared with each other can throw ClassCastException
        // here.
        return a.compareTo(b);
    }

    @SuppressWarnings("rawtypes")
    public static int compare(Comparable a, Comparable b) {
        return compareValues(a, b);
    }
}
