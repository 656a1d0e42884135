package unnamed;

/** Looks for a code in a list of codes (such as a check-in's smart types). */
public final class FlagUtil {

    private FlagUtil() {
    }

    /** True when the codes hold the code. */
    public static boolean contains(int code, int[] codes) {
        if (codes != null) {
            for (int c : codes) {
                if (c == code) {
                    return true;
                }
            }
        }
        return false;
    }
}
