/*
 * Shares one comparator through INSTANCE for ScheduleData lists; rows equal in both start and end
 * compare as 0, so a stable sort like Collections.sort keeps their order.
 */
package unnamed;

import java.util.Comparator;

/** Orders a day's schedules: earlier start first, then earlier end. */
public final class ScheduleSorter {
    public static final ScheduleSorter INSTANCE = new ScheduleSorter();

    private final Comparator<ScheduleData> comparator = new Comparator<ScheduleData>() {
        @Override
        public int compare(ScheduleData a, ScheduleData b) {
            int byStart = Long.compare(a.getStartMillis(), b.getStartMillis());
            // Long.compare avoids subtraction overflow.
            return byStart != 0 ? byStart : Long.compare(a.getEndMillis(), b.getEndMillis());
        }
    };

    private ScheduleSorter() {
    }

    public Comparator<ScheduleData> getComparator() {
        return comparator;
    }
}
