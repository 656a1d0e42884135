package unnamed;

import java.util.Arrays;
import java.util.Comparator;

/** Array helpers that Kotlin-shaped code calls. */
public final class hno {

    private hno() {
    }

    /** Sorts the array in place by the comparator (a stable sort). */
    public static <T> void a(T[] array, Comparator<? super T> comparator) {
        if (array.length > 1) {
            Arrays.sort(array, comparator);
        }
    }
}
