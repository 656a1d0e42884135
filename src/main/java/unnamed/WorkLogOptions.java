package unnamed;

import java.text.DateFormatSymbols;

/**
 * The choices of a work log template's report and remind days: the days of the week (Monday
 * first, in the user's language) and the days of the month (1 to 31).
 */
public class WorkLogOptions {

    private static final int DAYS_IN_MONTH = 31;

    /** Monday to Sunday; index 0 is weekday 1. */
    public static String[] getWeekdayNames() {
        // DateFormatSymbols counts from Sunday (1) to Saturday (7).
        String[] weekdays = DateFormatSymbols.getInstance(LocaleUtil2.getCurrentLocale()).getWeekdays();
        String[] names = new String[7];
        for (int i = 0; i < 7; i++) {
            names[i] = weekdays[(i + 1) % 7 + 1];
        }
        return names;
    }

    /** 1 to 31; index 0 is day 1. */
    public static String[] getMonthdayNames() {
        String[] names = new String[DAYS_IN_MONTH];
        for (int i = 0; i < DAYS_IN_MONTH; i++) {
            names[i] = String.valueOf(i + 1);
        }
        return names;
    }
}
