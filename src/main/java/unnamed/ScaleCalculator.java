package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Exact ratios for scaling sizes. */
public final class ScaleCalculator {

    private ScaleCalculator() {
    }

    /** dividend / divisor rounded half up to the given decimals; null when the divisor is 0. */
    public static BigDecimal divide(int dividend, int divisor, int decimals) {
        if (divisor == 0) {
            return null;
        }
        return new BigDecimal(dividend).divide(new BigDecimal(divisor), decimals, RoundingMode.HALF_UP);
    }
}
