package unnamed;

import android.text.TextUtils;

import com.tencent.wework.enterprise.todo.calendar.setting.CalendarNormalScheduleConfigActivity;
import com.tencent.wework.enterprise.todo.calendar.setting.CalendarWholedayScheduleConfigActivity;

/**
 * The texts of a calendar event's reminder options, and back: the options are those of the
 * reminder settings (none; at start, 5 min, 15 min, 1 hour, 1 day before; for all-day events the
 * same day, the day before, two days and a week before, at 9:00), the times their offsets in
 * seconds.
 */
public final class CalendarFormatUtil {

    /** The text of "no reminder". */
    private static final int LABEL_NONE = 2131822951;

    private static final int[] NORMAL_LABELS = {2131822941, 2131822935, 2131822923, 2131822929, 2131822927};
    private static final int[] ALL_DAY_LABELS = {2131822957, 2131822925, 2131822933, 2131822931};

    private CalendarFormatUtil() {
    }

    private static int[] normalTimes() {
        CalendarNormalScheduleConfigActivity.CalendarNormalScheduleConfigCompanion c =
                CalendarNormalScheduleConfigActivity.companion;
        return new int[]{c.getAtStartOffset(), c.getFiveMinOffset(), c.getFifteenMinOffset(),
                c.getOneHourOffset(), c.getOneDayOffset()};
    }

    private static int[] allDayTimes() {
        CalendarWholedayScheduleConfigActivity.Companion c = CalendarWholedayScheduleConfigActivity.companion;
        return new int[]{c.getSameDayTime(), c.getPrevDayTime(), c.getTwoDaysBeforeTime(), c.getWeekBeforeTime()};
    }

    /**
     * The option's text for a reminder at time (seconds from the start; for all-day events from the
     * start of the day). Without a reminder the "none" text; "" for a time no option has.
     */
    public static String getRemindStringByTime(boolean allDay, boolean isRemind, int time) {
        if (!isRemind) {
            return ResourceUtil.getString(LABEL_NONE);
        }
        int[] labels = allDay ? ALL_DAY_LABELS : NORMAL_LABELS;
        int[] times = allDay ? allDayTimes() : normalTimes();
        for (int i = 0; i < times.length; i++) {
            if (times[i] == time) {
                return ResourceUtil.getString(labels[i]);
            }
        }
        return "";
    }

    /** 1 + the option's place in its list for a reminder text; 0 for "none" or any other text. */
    public static int parseRemindType(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        for (int i = 0; i < NORMAL_LABELS.length; i++) {
            if (text.equals(ResourceUtil.getString(NORMAL_LABELS[i]))) {
                return i + 1;
            }
        }
        for (int i = 0; i < ALL_DAY_LABELS.length; i++) {
            if (text.equals(ResourceUtil.getString(ALL_DAY_LABELS[i]))) {
                return i + 1;
            }
        }
        return 0;
    }

    /** The reminder time (seconds) of a reminder text; 0 for "none" or any other text. */
    public static int parseRemindTime(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        int[] normal = normalTimes();
        for (int i = 0; i < NORMAL_LABELS.length; i++) {
            if (text.equals(ResourceUtil.getString(NORMAL_LABELS[i]))) {
                return normal[i];
            }
        }
        int[] allDay = allDayTimes();
        for (int i = 0; i < ALL_DAY_LABELS.length; i++) {
            if (text.equals(ResourceUtil.getString(ALL_DAY_LABELS[i]))) {
                return allDay[i];
            }
        }
        return 0;
    }
}
