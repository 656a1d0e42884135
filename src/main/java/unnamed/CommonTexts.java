package unnamed;

import android.app.Activity;

import java.util.List;

/** Launchers of the common text list screen. */
public final class CommonTexts {

    private CommonTexts() {
    }

    /** Picking weekdays on the common text list (see AttendanceUtil.WorkdayHelper). */
    public static final class CommonTextLauncher {

        private CommonTextLauncher() {
        }

        /** disabledWorkdays may be null; the result arrives under requestCode. */
        public static void launch(Activity activity, int requestCode, int[] disabledWorkdays, int[] workdays) {
            AttendanceUtil.WorkdayHelper.startWorkdaySelect(activity, requestCode, disabledWorkdays, workdays);
        }

        /** The picked indexes as weekday values. */
        public static int[] toLongArray(List<Integer> indexes) {
            return AttendanceUtil.WorkdayHelper.toWorkdays(indexes);
        }
    }
}
