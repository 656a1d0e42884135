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

    /** The repeat options' texts: none, then the repeat types 0 to 5. */
    private static final int[] REPEAT_LABELS = {2131823088, 2131823086, 2131823093, 2131823091, 2131823089,
            2131823090, 2131823087};

    private static final int UNIT_DAY = 2131823190;
    private static final int UNIT_HOUR = 2131823193;
    private static final int UNIT_MINUTE = 2131823194;

    private CalendarFormatUtil() {
    }

    /**
     * The all-day reminder on the event's day, which the default calendar does not offer, and the
     * option it is replaced by there (the day before).
     */
    public static final class RemindConstants {
        public static final String allDayDefaultLabel = ResourceUtil.getString(ALL_DAY_LABELS[0]);
        public static final String allDayDefaultValue = ResourceUtil.getString(ALL_DAY_LABELS[1]);

        private RemindConstants() {
        }
    }

    /** A duration in seconds as days, hours and minutes. */
    public static String getDurationStringByTime(int seconds) {
        return DurationFormatter.getDurationStringByTime(seconds);
    }

    /** The seconds of a duration text made by getDurationStringByTime; 0 for any other text. */
    public static long parseDuration(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        String[] units = {ResourceUtil.getString(UNIT_DAY), ResourceUtil.getString(UNIT_HOUR),
                ResourceUtil.getString(UNIT_MINUTE)};
        long[] seconds = {86400, 3600, 60};
        long total = 0;
        int i = 0;
        while (i < text.length()) {
            int start = i;
            while (i < text.length() && Character.isDigit(text.charAt(i))) {
                i++;
            }
            if (i == start) {
                return 0;
            }
            long value = Long.parseLong(text.substring(start, i));
            int unit = -1;
            for (int u = 0; u < units.length; u++) {
                if (!TextUtils.isEmpty(units[u]) && text.startsWith(units[u], i)) {
                    unit = u;
                    break;
                }
            }
            if (unit < 0) {
                return 0;
            }
            total += value * seconds[unit];
            i += units[unit].length();
        }
        return total;
    }

    /** The repeat option's text of a repeat type; the "none" text for any other type. */
    public static String buildRepeatText(int repeatType, byte[] repeatInterval, boolean isSystem) {
        if (repeatType < 0 || repeatType >= REPEAT_LABELS.length - 1) {
            return ResourceUtil.getString(REPEAT_LABELS[0]);
        }
        return ResourceUtil.getString(REPEAT_LABELS[repeatType + 1]);
    }

    /** The repeat type of a repeat option's text; -1 for "none" or any other text. */
    public static int parseRepeatType(String text) {
        if (TextUtils.isEmpty(text)) {
            return -1;
        }
        for (int i = 1; i < REPEAT_LABELS.length; i++) {
            if (text.equals(ResourceUtil.getString(REPEAT_LABELS[i]))) {
                return i - 1;
            }
        }
        return -1;
    }

    /** The interval of a repeat option's text: each option repeats every period ("1"); empty for none. */
    public static byte[] parseRepeatInterval(String text) {
        return parseRepeatType(text) == -1 ? new byte[0] : "1".getBytes();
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

    public static int parseRemindAfter(String text) { return parseRemindType(text); }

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

    public static int getRemindTime(String text) { return parseRemindTime(text); }
}
