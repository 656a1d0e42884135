package unnamed;

/**
 * Rounding of a float to the nearest whole number (halves round up).
 */
public final class hte {

    private hte() {
    }

    public static int bH(float value) {
        return Math.round(value);
    }
}
