package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/** Which calendar features are on for the user. */
public final class CalendarFeatureFlags {

    public static final CalendarFeatureFlags INSTANCE = new CalendarFeatureFlags();

    /** Reads the device calendar's events. */
    public static final CalendarDataLoader occurrenceQuery = CalendarDataLoader.INSTANCE;

    private CalendarFeatureFlags() {
    }

    /**
     * The device calendar's events of the month (1 to 12) of the year, by day (none while the
     * user has the device calendar off); the callback gets the year and month back.
     */
    public void loadMonthEvents(final int year, final int month, boolean refresh, final SystemCalendarLoadCallback callback) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        long from = c.getTimeInMillis();
        c.add(Calendar.MONTH, 1);
        occurrenceQuery.queryOccurrences(0, from, c.getTimeInMillis(), true, new OccurrenceCallback() {
            @Override
            public void onOccurrencesLoaded(int code, ArrayList<ScheduleData> occurrences) {
                HashMap<Integer, ArrayList<ScheduleData>> dayMap = new HashMap<>();
                for (ScheduleData d : occurrences) {
                    ArrayList<ScheduleData> list = dayMap.get(d.getDayIndex());
                    if (list == null) {
                        list = new ArrayList<>();
                        dayMap.put(d.getDayIndex(), list);
                    }
                    list.add(d);
                }
                callback.onLoaded(year, month, dayMap);
            }
        });
    }

    public static void loadSystemCalendar(int year, int month, boolean refresh, SystemCalendarLoadCallback callback) {
        INSTANCE.loadMonthEvents(year, month, refresh, callback);
    }

    /** The device calendar's events of the current month. */
    public static void load(SystemCalendarLoadCallback callback) {
        Calendar now = Calendar.getInstance();
        INSTANCE.loadMonthEvents(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, true, callback);
    }

    /** The device's own calendar is shown and reminded of. */
    public boolean isSystemCalendarEnabled() {
        return AlarmIdStore.isSystemCalendarEnabled();
    }
}
