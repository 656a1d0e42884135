package unnamed;

/**
 * Rounding of a float to the nearest whole number (halves round up; NaN gives 0, where Kotlin's roundToInt throws).
 */
public final class MillisRounding {

    private MillisRounding() {
    }

    public static int round(float value) {
        return Math.round(value);
    }
}
