package unnamed;

import java.util.Calendar;

/** Calendar arithmetic. */
public final class CalendarUtil {

    private CalendarUtil() {
    }

    /** How many months end lies after start (negative when before); days are not counted. */
    public static int monthsBetween(Calendar start, Calendar end) {
        return (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12
                + end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
    }
}
