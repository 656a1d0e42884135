package unnamed;

/** Checks on int arrays. */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    /** The array holds the value; false for a null array. */
    public static boolean containsIndex(int value, int[] array) {
        if (array == null) {
            return false;
        }
        for (int v : array) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmpty(int[] array) {
        return array == null || array.length == 0;
    }
}
