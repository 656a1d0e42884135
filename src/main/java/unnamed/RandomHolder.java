package unnamed;

import java.util.Random;

/** One random source to share. */
public final class RandomHolder {
    public static final Random DEFAULT = new Random();

    private RandomHolder() {
    }
}
