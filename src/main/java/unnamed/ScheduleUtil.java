package unnamed;

import com.tencent.wework.R;
import com.tencent.wework.foundation.model.pb.CalendarCgi;

import java.util.List;
import java.util.TimeZone;

/**
 * Day arithmetic and texts of calendar rows: day indexes (local days since 1970-01-01), whether
 * an occurrence is past, today, ongoing, all-day or spans days, and its times as text.
 */
public class ScheduleUtil {

    public static final long DAY_MILLIS = 24L * 60L * 60L * 1000L;

    /** Flag bit of an all-day schedule. */
    public static final long FLAG_ALL_DAY = 1L;

    public static int dayIndexOf(long millis) {
        long local = millis + TimeZone.getDefault().getOffset(millis);
        return (int) Math.floorDiv(local, DAY_MILLIS);
    }

    public static long dayStartMillis(int dayIndex) {
        long local = dayIndex * DAY_MILLIS;
        return local - TimeZone.getDefault().getOffset(local);
    }

    public static int todayIndex() {
        return dayIndexOf(System.currentTimeMillis());
    }

    private static int startDay(ScheduleData d) {
        return dayIndexOf(d.getStartMillis());
    }

    /** The last day it covers (an end at midnight belongs to the day before). */
    private static int endDay(ScheduleData d) {
        long end = d.getEndMillis();
        return dayIndexOf(end > d.getStartMillis() ? end - 1 : end);
    }

    public static boolean isAllDay(ScheduleData d) {
        CalendarCgi.ScheduleDetail e = d.getOccurrence().event;
        return e != null && (e.flag & FLAG_ALL_DAY) != 0;
    }

    public static boolean isExpired(ScheduleData d) {
        return d.getEndMillis() < System.currentTimeMillis();
    }

    public static boolean isPast(ScheduleData d) {
        return isExpired(d);
    }

    public static boolean isDimmed(ScheduleData d) {
        return isExpired(d);
    }

    public static boolean isToday(ScheduleData d) {
        return d.getDayIndex() == todayIndex();
    }

    /** Going on now. */
    public static boolean isHighlighted(ScheduleData d) {
        long now = System.currentTimeMillis();
        return d.getStartMillis() <= now && now < d.getEndMillis();
    }

    /** It fills the whole cell's day: all-day, or begun before and ending after that day. */
    public static boolean isStartCell(ScheduleData d, int cellIndex) {
        return isAllDay(d) || (startDay(d) < cellIndex && endDay(d) > cellIndex);
    }

    /** It began on an earlier day and ends on the cell's day. */
    public static boolean isMultiDay(ScheduleData d, int cellIndex) {
        return !isAllDay(d) && startDay(d) < cellIndex && endDay(d) == cellIndex;
    }

    public static String formatStartTime(ScheduleData d) {
        return TimeFormatter.format("HH:mm", d.getStartMillis());
    }

    public static String formatEndTime(ScheduleData d) {
        return TimeFormatter.format("HH:mm", d.getEndMillis());
    }

    /** "HH:mm-HH:mm", or the all-day text. */
    public static String getTimeText(ScheduleData d) {
        if (isAllDay(d)) {
            return ResourceUtil.getString(R.string.work_calendar_all_day);
        }
        return formatStartTime(d) + "-" + formatEndTime(d);
    }

    /** The place, else the time. */
    public static String getInfoText(ScheduleData d) {
        CalendarCgi.ScheduleDetail e = d.getOccurrence().event;
        String location = e == null || e.location == null ? "" : new String(e.location);
        return location.isEmpty() ? getTimeText(d) : location;
    }

    /** Only "busy" can be shown for it. */
    public static boolean showDefaultInfo(ScheduleData d, int itemCount) {
        return !d.isReadable();
    }

    /** It runs over more than one day. */
    public static boolean showDayState(ScheduleData d, int itemCount) {
        return !isAllDay(d) && endDay(d) > startDay(d);
    }

    /** Where a multi-day one ends: "MM-dd HH:mm". */
    public static String getDayStateText(ScheduleData d) {
        return TimeFormatter.format("MM-dd HH:mm", d.getEndMillis());
    }

    public static boolean hasLeftLine(ScheduleData d) {
        return d.getColor() != 0;
    }

    /** The index of the first row on or after the day, 0 when none. */
    public static Integer findPosition(List<?> items, int dayIndex) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                Object o = items.get(i);
                if (o instanceof ScheduleData && ((ScheduleData) o).getDayIndex() >= dayIndex) {
                    return i;
                }
            }
        }
        return 0;
    }

    /** On today's list, the first row not over yet; 0 on other days or when none. */
    public static Integer getScrollPosition(List<ScheduleData> list, int dayIndex) {
        if (list == null || dayIndex != todayIndex()) {
            return 0;
        }
        for (int i = 0; i < list.size(); i++) {
            if (!isExpired(list.get(i))) {
                return i;
            }
        }
        return 0;
    }
}
