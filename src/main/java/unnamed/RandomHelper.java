package unnamed;

import java.util.Random;

/** Random draws for the debug switches that simulate failures. */
public final class RandomHelper {

    private static final Random RANDOM = new Random();

    private RandomHelper() {
    }

    /** True with the given probability (0 never, 1 always). */
    public static boolean isHit(float probability) {
        return RANDOM.nextFloat() < probability;
    }
}
