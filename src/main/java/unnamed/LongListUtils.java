package unnamed;

import java.util.List;

/** Lists of ids as arrays. */
public final class LongListUtils {

    private LongListUtils() {
    }

    /** Null gives an empty array; null entries count as 0. */
    public static long[] toLongArray(List<Long> list) {
        if (list == null) {
            return new long[0];
        }
        long[] result = new long[list.size()];
        for (int i = 0; i < result.length; i++) {
            Long value = list.get(i);
            result[i] = value == null ? 0 : value;
        }
        return result;
    }
}
