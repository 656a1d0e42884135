package unnamed;

/**
 * Settings of the A-Z index bar beside contact lists.
 */
public final class IndexConfig {

    /** When set, the first index entry is drawn in the larger text size. */
    private static volatile boolean altFirstIndexTextSize = false;

    private IndexConfig() {
    }

    public static boolean useAltFirstIndexTextSize() {
        return altFirstIndexTextSize;
    }

    public static void setAltFirstIndexTextSize(boolean value) {
        altFirstIndexTextSize = value;
    }
}
