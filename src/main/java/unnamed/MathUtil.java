package unnamed;

/**
 * Small number helpers: mapping a value from one range to another, rounding, bounding.
 */
public final class MathUtil {

    private MathUtil() {
    }

    /**
     * Maps value from [inStart, inEnd] onto [outStart, outEnd]; values outside the input range
     * give the nearer end of the output range.
     */
    public static float mapRange(float value, float inStart, float inEnd, float outStart, float outEnd) {
        if (inEnd == inStart) {
            return value < inStart ? outStart : outEnd;
        }
        float t = (value - inStart) / (inEnd - inStart);
        if (t < 0f) {
            t = 0f;
        } else if (t > 1f) {
            t = 1f;
        }
        return outStart + t * (outEnd - outStart);
    }

    public static float mapValue(float value, float inStart, float inEnd, float outStart, float outEnd) { return mapRange(value, inStart, inEnd, outStart, outEnd); }

    /** The nearest whole number. */
    public static int roundFloat(float value) {
        return Math.round(value);
    }

    public static int coerceAtLeast(int value, int minimum) {
        return value < minimum ? minimum : value;
    }
}
