package unnamed;

import android.app.Activity;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.enterprise.attendance.controller.AttendanceCommonTextListActivity;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.List;

/** Helpers of the check-in rule screens. */
public final class AttendanceUtil {

    private AttendanceUtil() {
    }

    /**
     * Picking the weekdays of a check-in date row. A weekday value is 1..7 for Monday..Sunday (0
     * is also Sunday); the list shows Monday first, so its index is the value minus one.
     */
    public static final class WorkdayHelper {

        private static final int[] CALENDAR_DAYS = {
                Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY,
                Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY};

        private WorkdayHelper() {
        }

        /**
         * Opens the weekday list for several choices; the row's own days come ticked, days that
         * other rows use cannot be picked. The result arrives under requestCode.
         */
        public static void startWorkdaySelect(Activity activity, int requestCode, int[] usedWorkdays, int[] workdays) {
            String[] names = new DateFormatSymbols().getWeekdays();
            AttendanceCommonTextListActivity.Param param = new AttendanceCommonTextListActivity.Param();
            param.multiSelect = true;
            param.texts = new String[CALENDAR_DAYS.length];
            for (int i = 0; i < CALENDAR_DAYS.length; i++) {
                param.texts[i] = names[CALENDAR_DAYS[i]];
            }
            param.selectedIndexes = toIndexes(workdays);
            param.disabledIndexes = toIndexes(usedWorkdays);
            activity.startActivityForResult(
                    SuperActivity.obtainIntent(activity, AttendanceCommonTextListActivity.class, param), requestCode);
        }

        /** The picked list indexes as weekday values. */
        public static int[] toWorkdays(List<Integer> indexes) {
            if (indexes == null) {
                return new int[0];
            }
            int[] workdays = new int[indexes.size()];
            for (int i = 0; i < workdays.length; i++) {
                workdays[i] = indexes.get(i) + 1;
            }
            return workdays;
        }

        private static int[] toIndexes(int[] workdays) {
            if (workdays == null) {
                return new int[0];
            }
            int[] indexes = new int[workdays.length];
            for (int i = 0; i < workdays.length; i++) {
                indexes[i] = (workdays[i] + 6) % 7;
            }
            return indexes;
        }
    }
}
