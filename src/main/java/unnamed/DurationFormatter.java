package unnamed;

/**
 * Texts of calendar durations, reminders and repeats. A reminder type packs its reminder time
 * (seconds) above bit 31, and in its low bits 1 for an all-day event and 2 for "remind before".
 */
public final class DurationFormatter {

    private static final int BIT_SHIFT = 31;
    private static final long FLAG_ALL_DAY = 1;
    private static final long FLAG_REMIND = 2;

    private static final int UNIT_DAY = 2131823190;
    private static final int UNIT_HOUR = 2131823193;
    private static final int UNIT_MINUTE = 2131823194;

    /** Texts of repeat types 0..6 with an interval of 1, and with the interval filled in. */
    private static final int[] REPEAT_ONE = {2131823197, 2131823200, 2131823202, 2131823202, 0, 2131823204, 2131823204};
    private static final int[] REPEAT_N = {2131823198, 2131823201, 2131823203, 2131823203, 0, 2131823205, 2131823205};
    private static final int REPEAT_NONE = 2131823206;

    private DurationFormatter() {
    }

    public static final class RemindAheadTypeData {
        /** The reminder-ahead value of "no reminder". */
        public static final String NONE = "0";

        private RemindAheadTypeData() {
        }
    }

    /** Minutes as days, hours and minutes, zero parts left out. */
    public static String formatDuration(long durationMinutes) {
        long minutes = Math.abs(durationMinutes);
        StringBuilder builder = new StringBuilder();
        if (minutes / 1440 != 0) {
            builder.append(minutes / 1440).append(ResourceUtil.getString(UNIT_DAY));
            minutes %= 1440;
        }
        if (minutes / 60 != 0) {
            builder.append(minutes / 60).append(ResourceUtil.getString(UNIT_HOUR));
            minutes %= 60;
        }
        if (minutes != 0 || builder.length() == 0) {
            builder.append(minutes).append(ResourceUtil.getString(UNIT_MINUTE));
        }
        return builder.toString();
    }

    /** The duration (minutes) held above bit 31 of the value. */
    public static String formatDurationWithFlag(long value) {
        return formatDuration(value >> BIT_SHIFT);
    }

    public static String getDurationStringByTime(int durationSeconds) {
        return formatDuration(durationSeconds / 60);
    }

    public static long getRemindTypeByTime(boolean allDay, boolean remindBefore, int remindTime) {
        long type = ((long) remindTime) << BIT_SHIFT;
        if (allDay) {
            type |= FLAG_ALL_DAY;
        }
        if (remindBefore) {
            type |= FLAG_REMIND;
        }
        return type;
    }

    /** The reminder text of a type made by getRemindTypeByTime, with flags added to its low bits. */
    public static String getRemindStringByType(long remindType, int flags) {
        long type = remindType | flags;
        return CalendarFormatUtil.getRemindStringByTime((type & FLAG_ALL_DAY) != 0, (type & FLAG_REMIND) != 0,
                (int) (type >> BIT_SHIFT));
    }

    public static String getRepeatStringByType(int repeatType, int interval) {
        if (repeatType < 0 || repeatType >= REPEAT_ONE.length || REPEAT_ONE[repeatType] == 0) {
            return ResourceUtil.getString(REPEAT_NONE);
        }
        if (interval > 1) {
            return ResourceUtil.getString(REPEAT_N[repeatType], Integer.valueOf(interval));
        }
        return ResourceUtil.getString(REPEAT_ONE[repeatType]);
    }

    /** The event's time (milliseconds) for a notification: its day when all-day, else day and time. */
    public static String getRemindNotificationStringByTime(boolean allDay, boolean remindBefore, int remindTime, long eventTime) {
        return allDay ? CalendarDateUtil.INSTANCE.formatDay(eventTime)
                : CalendarDateUtil.INSTANCE.getAppointmentTimeInfo(eventTime);
    }

    /** The reminder's text and, on the next line, the event's time. */
    public static String getRemindNotificationDialogStringByTime(boolean allDay, boolean remindBefore, int remindTime, long eventTime) {
        return CalendarFormatUtil.getRemindStringByTime(allDay, remindBefore, remindTime) + "\n"
                + getRemindNotificationStringByTime(allDay, remindBefore, remindTime, eventTime);
    }
}
