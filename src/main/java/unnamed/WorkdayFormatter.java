package unnamed;

import com.tencent.wework.foundation.model.pb.WwAdminAttendance;

import java.text.DateFormatSymbols;

/** Writes the weekdays of a check-in date row as short weekday names, in the row's order. */
public final class WorkdayFormatter {

    private WorkdayFormatter() {
    }

    /** Day 1..6 is Monday..Saturday; 0 and 7 are Sunday. A null row or no days gives "". */
    public static String format(WwAdminAttendance.CheckinDate checkinDate) {
        if (checkinDate == null || checkinDate.workdays == null) {
            return "";
        }
        String[] names = new DateFormatSymbols().getShortWeekdays();
        StringBuilder sb = new StringBuilder();
        for (int day : checkinDate.workdays) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            // Calendar numbers Sunday 1 .. Saturday 7.
            sb.append(names[(day % 7) + 1]);
        }
        return sb.toString();
    }
}
