package unnamed;

import android.util.LongSparseArray;

/** The ranked members of a statistics list, by their vid. */
public class RankUserMap extends LongSparseArray<Object> {
}
