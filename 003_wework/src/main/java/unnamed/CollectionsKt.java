package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** Collection helpers of Kotlin-shaped code. */
public final class CollectionsKt {

    private CollectionsKt() {
    }

    /** Adds all the elements of the array to the collection; true when it changed. */
    public static <T> boolean addAll(Collection<? super T> collection, T[] elements) {
        return elements != null && collection.addAll(Arrays.asList(elements));
    }

    /** The first element of the list, which must not be empty. */
    public static <T> T hk(List<T> list) {
        if (list.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    /** A list of the elements, in order. */
    @SafeVarargs
    public static <T> List<T> X(T... elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }

    /** The values as a long array, in order. */
    public static long[] H(Collection<Long> values) {
        long[] out = new long[values.size()];
        int i = 0;
        for (Long v : values) {
            out[i++] = v;
        }
        return out;
    }
}
