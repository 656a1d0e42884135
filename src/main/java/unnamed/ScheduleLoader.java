package unnamed;

import com.tencent.wework.foundation.logic.CalendarService;
import com.tencent.wework.foundation.model.pb.WwCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Loads the app's schedules (event occurrences) from the calendar service and places each on the
 * days it covers (day indexes as CalendarDateUtil counts them). Results come on the main thread.
 */
public final class ScheduleLoader {

    public static final ScheduleLoader INSTANCE = new ScheduleLoader();

    /** The schedules last loaded, by day index. */
    public static final android.util.LruCache<Integer, ArrayList<ScheduleData>> occurrenceLoader = new android.util.LruCache<>(400);

    private ScheduleLoader() {
    }

    /**
     * The schedules of the month (1 to 12) of the year and of the months on each side of it, whose
     * days the calendar's grid and week rows also show; the callback gets the year and month back.
     */
    public void loadMonthEvents(final int year, final int month, boolean refresh, final ScheduleLoadCallback callback) {
        final Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 2, 1);
        long from = c.getTimeInMillis();
        c.add(Calendar.MONTH, 3);
        long to = c.getTimeInMillis();
        loadRange(from, to, new Result() {
            @Override
            public void onResult(HashMap<Integer, ArrayList<ScheduleData>> dayMap) {
                for (c.setTimeInMillis(from); c.getTimeInMillis() < to; c.add(Calendar.MONTH, 1)) {
                    CalendarFeatureFlags.cacheDays(occurrenceLoader, c.getTimeInMillis(), dayMap);
                }
                callback.onLoaded(year, month, dayMap);
            }
        });
    }

    public static void loadSchedules(int year, int month, boolean refresh, ScheduleLoadCallback callback) {
        INSTANCE.loadMonthEvents(year, month, refresh, callback);
    }

    /** The schedules of one day. */
    public static void loadSchedules(final int dayIndex, final ScheduleLoadListener listener) {
        long from = CalendarDateUtil.INSTANCE.getDayStartMillis(dayIndex);
        long to = CalendarDateUtil.INSTANCE.getDayStartMillis(dayIndex + 1);
        INSTANCE.loadRange(from, to, new Result() {
            @Override
            public void onResult(HashMap<Integer, ArrayList<ScheduleData>> dayMap) {
                ArrayList<ScheduleData> list = dayMap.get(dayIndex);
                listener.onLoaded(dayIndex, list == null ? new ArrayList<ScheduleData>() : list);
            }
        });
    }

    /** The schedules of the current month. */
    public static void load(ScheduleLoadCallback callback) {
        Calendar now = Calendar.getInstance();
        INSTANCE.loadMonthEvents(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, true, callback);
    }

    private interface Result {
        void onResult(HashMap<Integer, ArrayList<ScheduleData>> dayMap);
    }

    /** Occurrences from fromMillis to toMillis, by day; days outside the range are left out. */
    private void loadRange(long fromMillis, long toMillis, final Result result) {
        final int firstDay = (int) CalendarDateUtil.INSTANCE.getDayIndex(fromMillis);
        final int lastDay = (int) CalendarDateUtil.INSTANCE.getDayIndex(toMillis - 1);
        CalendarService.getService().getOccurrences(fromMillis / 1000L, toMillis / 1000L,
                new CalendarService.ICalendarOccurrencesCallback() {
                    @Override
                    public void onGetOccurrences(WwCalendar.CalOccurrence[] occurrences) {
                        final HashMap<Integer, ArrayList<ScheduleData>> dayMap = new HashMap<>();
                        for (WwCalendar.CalOccurrence o : occurrences) {
                            int start = (int) CalendarDateUtil.INSTANCE.getDayIndex(o.starttime * 1000L);
                            int end = (int) CalendarDateUtil.INSTANCE.getDayIndex(Math.max(o.starttime, o.endtime - 1) * 1000L);
                            for (int day = Math.max(start, firstDay); day <= Math.min(end, lastDay); day++) {
                                ArrayList<ScheduleData> list = dayMap.get(day);
                                if (list == null) {
                                    list = new ArrayList<>();
                                    dayMap.put(day, list);
                                }
                                list.add(new ScheduleData(o, day));
                            }
                        }
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                result.onResult(dayMap);
                            }
                        });
                    }
                });
    }
}
