package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/** Which calendar features are on for the user. */
public final class CalendarFeatureFlags {

    public static final CalendarFeatureFlags INSTANCE = new CalendarFeatureFlags();

    /** Reads the device calendar's events. */
    public static final CalendarDataLoader occurrenceQuery = CalendarDataLoader.INSTANCE;

    /** The device calendar's events last loaded, by day index. */
    public static final android.util.LruCache<Integer, ArrayList<ScheduleData>> occurrenceCache = new android.util.LruCache<>(400);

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
                cacheDays(occurrenceCache, from, dayMap);
                callback.onLoaded(year, month, dayMap);
            }
        });
    }

    /** Puts each day of the month starting at from (ms) into the cache, an empty list for a day without events. */
    static void cacheDays(android.util.LruCache<Integer, ArrayList<ScheduleData>> cache, long from,
                          HashMap<Integer, ArrayList<ScheduleData>> dayMap) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(from);
        c.add(Calendar.MONTH, 1);
        int last = (int) CalendarDateUtil.INSTANCE.dayIndexOf(c.getTimeInMillis() - 1);
        for (int day = (int) CalendarDateUtil.INSTANCE.dayIndexOf(from); day <= last; day++) {
            ArrayList<ScheduleData> list = dayMap.get(day);
            cache.put(day, list == null ? new ArrayList<ScheduleData>() : list);
        }
    }

    public static void loadSystemCalendar(int year, int month, boolean refresh, SystemCalendarLoadCallback callback) {
        INSTANCE.loadMonthEvents(year, month, refresh, callback);
    }

    /** The device calendar's events of the current month. */
    public static void load(SystemCalendarLoadCallback callback) {
        Calendar now = Calendar.getInstance();
        INSTANCE.loadMonthEvents(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, true, callback);
    }

    /** The phone's calendars are listed among the calendar books. */
    public static boolean isBookListEnabled() {
        return INSTANCE.isSystemCalendarEnabled();
    }

    public static boolean isEnabled() {
        return isBookListEnabled();
    }

    /** The phone's calendars are synced into the calendar screens. */
    public static boolean isSyncEnabled() {
        return INSTANCE.isSystemCalendarEnabled();
    }

    /** Loads the phone's calendars and hands them to the listener as calendar books. */
    public static void startSync(final CalendarSyncListener listener) {
        loadCalendars(new CalendarListCallback() {
            @Override
            public void onGetCalendars(ArrayList<CalendarItem> list) {
                ArrayList<CalendarBook> books = new ArrayList<>();
                for (CalendarItem item : list) {
                    books.add(CalendarBookMapper.convert(item));
                }
                listener.onCalendarListLoaded(books);
            }
        });
    }

    /** Reads, off the main thread, the phone's calendars and hands them to the callback on the main thread. */
    public static void loadCalendars(final CalendarListCallback callback) {
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                final ArrayList<CalendarItem> list = new ArrayList<>();
                String[] columns = {android.provider.CalendarContract.Calendars._ID,
                        android.provider.CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                        android.provider.CalendarContract.Calendars.CALENDAR_COLOR,
                        android.provider.CalendarContract.Calendars.ACCOUNT_NAME};
                try (android.database.Cursor c = ResourceUtil.appContext.getContentResolver().query(
                        android.provider.CalendarContract.Calendars.CONTENT_URI, columns, null, null, null)) {
                    while (c != null && c.moveToNext()) {
                        CalendarItem item = new CalendarItem();
                        item.id = c.getString(0);
                        item.name = c.getString(1);
                        item.color = c.getInt(2);
                        item.accountName = c.getString(3);
                        list.add(item);
                    }
                } catch (Exception e) {
                    Logger.w("CalendarFeatureFlags", "loadCalendars", e);
                }
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onGetCalendars(list);
                    }
                });
            }
        });
    }

    /** The device's own calendar is shown and reminded of. */
    public boolean isSystemCalendarEnabled() {
        return AlarmIdStore.isSystemCalendarEnabled();
    }
}
