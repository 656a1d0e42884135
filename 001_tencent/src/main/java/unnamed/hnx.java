package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * List helpers of the Kotlin code.
 */
public final class hnx {

    private hnx() {
    }

    /** The items that are not null, in order. */
    public static <T> List<T> M(Iterable<? extends T> items) {
        List<T> out = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                if (item != null) {
                    out.add(item);
                }
            }
        }
        return out;
    }
}
