package unnamed;

/** Times of calendar events read from text. */
public final class CalendarTimeUtil {

    public static final CalendarTimeUtil instance = new CalendarTimeUtil();

    private CalendarTimeUtil() {
    }

    /**
     * A fuzzy time ("in the afternoon") as a time: the user's start of the part of the day the
     * fuzzy period ends in. endOffset is the period's end in milliseconds after dayStart (the
     * day's midnight); before the morning's start it is the morning's start.
     */
    public long resolveFuzzyTime(long dayStart, long endOffset) {
        long[] starts = {AlarmIdStore.getMorningOffset(), AlarmIdStore.getNoonOffset(),
                AlarmIdStore.getAfternoonOffset(), AlarmIdStore.getEveningOffset()};
        long offset = starts[0];
        for (long start : starts) {
            if (start < endOffset && start > offset) {
                offset = start;
            }
        }
        return dayStart + offset;
    }
}
