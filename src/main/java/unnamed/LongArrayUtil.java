package unnamed;

import java.util.Collection;

/** Conversions of lists of ids to long arrays. */
public final class LongArrayUtil {

    private LongArrayUtil() {
    }

    /** The values of list in order; null elements become 0, a null list an empty array. */
    public static long[] toLongArray(Collection<Long> list) {
        if (list == null) {
            return new long[0];
        }
        long[] out = new long[list.size()];
        int i = 0;
        for (Long v : list) {
            out[i++] = v == null ? 0L : v;
        }
        return out;
    }
}
