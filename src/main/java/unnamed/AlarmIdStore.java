package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.wework.enterprise.todo.calendar.CalendarSystemAlarmReceiver;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.CalendarService;
import com.tencent.wework.foundation.logic.ProfileSettings;
import com.tencent.wework.foundation.model.pb.CalendarCgi;
import com.tencent.wework.foundation.model.pb.Common;

import java.util.HashSet;
import java.util.Set;

/**
 * The calendar's settings: the account's defaults kept by the profile (reminders, duration, start
 * times of the day parts), the local view settings (week start, week or month view, shown
 * calendars, lunar days), the selected calendar book and the id of the alarm set for the system
 * calendar.
 */
public final class AlarmIdStore {

    private static final String TAG = "AlarmIdStore";

    public static final AlarmIdStore INSTANCE = new AlarmIdStore();
    public static final AlarmIdStore instance = INSTANCE;
    /** The shown calendars and the view mode, for the calendar screens. */
    public static final Store store = new Store();

    /** Days of the week as the week start is stored: Sunday 0, Monday 1, Saturday 6. */
    private static final int SUNDAY = 0;
    private static final int MONDAY = 1;
    private static final int SATURDAY = 6;

    private static final String KEY_ALARM_ID = "calendar_alarm_id";
    private static final String KEY_UNCHECKED = "calendar_unchecked_ids";
    private static final String KEY_KNOWN = "calendar_known_ids";

    /** Gets the calendar book the user picked. */
    public interface CalendarBookCallback {
        void onLoaded(CalendarBook book);
    }

    /** Gets the calendar book type the user picked. */
    public interface DetailLoadedCallback {
        void onLoaded(CalendarBookType book);
    }

    /** A copy of the calendar settings. */
    public static final class Settings {
        public boolean isRemind;
        /** Minutes before the start. */
        public int reminderTime;
        public boolean isAlldayRemind;
        public int alldayReminderTime;
        /** Seconds. */
        public int duration;
        public int weekStart;
        public boolean topInChat;
    }

    private AlarmIdStore() {
    }

    private static KeyValueStore prefs() {
        return ConfigFactory.getInstance().getPreferences();
    }

    private static SharedPreferences shared() {
        return prefs().getSharedPreferences();
    }

    // ---- the account's defaults ----

    /** The profile's calendar settings, or the defaults when there are none. */
    public static Common.GlobalCalendar getGlobalCalendar() {
        ProfileSettings settings = ProfileSettings.getService();
        Common.GlobalCalendar calendar = null;
        if (settings != null) {
            calendar = settings.getValueNoThrow(Common.cMDCALENDARSETTING, null);
        }
        if (calendar == null) {
            calendar = new Common.GlobalCalendar();
            calendar.isRemind = true;
            calendar.reminderTime = -15 * 60;
            calendar.alldayReminderTime = 9 * 3600;
            calendar.duration = 3600;
            calendar.amStartSec = 9 * 3600;
            calendar.noonStartSec = 12 * 3600;
            calendar.pmStartSec = 14 * 3600;
            calendar.nightStartSec = 19 * 3600;
        }
        return calendar;
    }

    private static void saveGlobalCalendar(Common.GlobalCalendar calendar, ICommonStringCallback callback) {
        ProfileSettings settings = ProfileSettings.getService();
        if (settings == null) {
            Logger.w(TAG, "saveGlobalCalendar no profile");
            if (callback != null) {
                callback.onResult(-1, "");
            }
            return;
        }
        settings.setValue(Common.cMDCALENDARSETTING, calendar, callback);
    }

    public static Settings getSettings() {
        Common.GlobalCalendar calendar = getGlobalCalendar();
        Settings s = new Settings();
        s.isRemind = calendar.isRemind;
        s.reminderTime = calendar.reminderTime;
        s.isAlldayRemind = prefs().getBoolean("calendar_allday_remind", true);
        s.alldayReminderTime = calendar.alldayReminderTime;
        s.duration = calendar.duration;
        s.weekStart = prefs().getInt("calendar_week_start", MONDAY);
        s.topInChat = prefs().getBoolean("calendar_top_in_chat", false);
        return s;
    }

    public static Settings getConfig() { return getSettings(); }

    public static Settings getSetting() {
        return getSettings();
    }

    public static Settings getWeekSettings() {
        return getSettings();
    }

    public static void setReminder(boolean remind, int minutes, ICommonStringCallback callback) {
        Common.GlobalCalendar calendar = getGlobalCalendar();
        calendar.isRemind = remind;
        calendar.reminderTime = minutes;
        saveGlobalCalendar(calendar, callback);
    }

    public static void setAlldayReminder(boolean remind, int minutes, ICommonStringCallback callback) {
        prefs().setBoolean("calendar_allday_remind", remind);
        Common.GlobalCalendar calendar = getGlobalCalendar();
        calendar.alldayReminderTime = minutes;
        saveGlobalCalendar(calendar, callback);
    }

    public static void setDuration(int seconds, ICommonStringCallback callback) {
        Common.GlobalCalendar calendar = getGlobalCalendar();
        calendar.duration = seconds;
        saveGlobalCalendar(calendar, callback);
    }

    public static void setWeekStart(int weekStart, ICommonStringCallback callback) {
        prefs().setInt("calendar_week_start", weekStart);
        if (callback != null) {
            callback.onResult(0, "");
        }
    }

    public static void setTopConversation(boolean top, ICommonStringCallback callback) {
        prefs().setBoolean("calendar_top_in_chat", top);
        if (callback != null) {
            callback.onResult(0, "");
        }
    }

    /** Start of the day parts, in seconds after midnight. */
    public static long getAmStartSec() {
        return getGlobalCalendar().amStartSec;
    }

    public static long getNoonStartSec() {
        return getGlobalCalendar().noonStartSec;
    }

    public static long getPmStartSec() {
        return getGlobalCalendar().pmStartSec;
    }

    public static long getNightStartSec() {
        return getGlobalCalendar().nightStartSec;
    }

    /** Start of the day parts, in milliseconds after midnight. */
    public static long getMorningOffset() {
        return getAmStartSec() * 1000L;
    }

    public static long getNoonOffset() {
        return getNoonStartSec() * 1000L;
    }

    public static long getAfternoonOffset() {
        return getPmStartSec() * 1000L;
    }

    public static long getEveningOffset() {
        return getNightStartSec() * 1000L;
    }

    // ---- week start ----

    public static int getSundayIndex() {
        return SUNDAY;
    }

    public static int getMondayIndex() {
        return MONDAY;
    }

    public static int getSaturdayIndex() {
        return SATURDAY;
    }

    public static int weekStartSunday() {
        return SUNDAY;
    }

    public static int weekStartMonday() {
        return MONDAY;
    }

    public static int weekStartSaturday() {
        return SATURDAY;
    }

    /** The options of the week start screen, top to bottom: Sunday, Saturday, Monday. */
    public static int getFirstWeekStartOption() {
        return SUNDAY;
    }

    public static int getMiddleWeekStartOption() {
        return SATURDAY;
    }

    public static int getLastWeekStartOption() {
        return MONDAY;
    }

    // ---- view settings ----

    /** Larger day cells when the user made the text larger. */
    public static boolean isLargeLayout() {
        return ResourceUtil.appContext.getResources().getConfiguration().fontScale > 1.1f;
    }

    public static boolean isMonthView() {
        return store.isMonthCalendar();
    }

    public static void setMonthView(boolean month) {
        store.setMonthCalendar(month);
    }

    public static boolean isWeekMode() {
        return !store.isMonthCalendar();
    }

    public static void setWeekMode(boolean week) {
        store.setMonthCalendar(!week);
    }

    public static boolean isShrunk() {
        return prefs().getBoolean("calendar_shrunk", false);
    }

    public static void setShrunk(boolean shrunk) {
        prefs().setBoolean("calendar_shrunk", shrunk);
    }

    public static boolean isLunarDayShown() {
        return prefs().getBoolean("calendar_lunar_day_shown", false);
    }

    public static void setLunarDayShown(boolean shown) {
        prefs().setBoolean("calendar_lunar_day_shown", shown);
    }

    // ---- shown calendars ----

    private static String checkKey(String id, boolean shared) {
        return (shared ? "s:" : "d:") + id;
    }

    private static Set<String> readSet(String key) {
        return new HashSet<>(shared().getStringSet(key, new HashSet<String>()));
    }

    private static void writeSet(String key, Set<String> set) {
        shared().edit().putStringSet(key, set).apply();
    }

    /** Calendars are shown unless the user unchecked them. */
    public static boolean isChecked(String id, boolean shared) {
        return !readSet(KEY_UNCHECKED).contains(checkKey(id, shared));
    }

    public static void check(String id, boolean shared) {
        Set<String> unchecked = readSet(KEY_UNCHECKED);
        if (unchecked.remove(checkKey(id, shared))) {
            writeSet(KEY_UNCHECKED, unchecked);
        }
    }

    public static void uncheck(String id, boolean shared) {
        Set<String> unchecked = readSet(KEY_UNCHECKED);
        if (unchecked.add(checkKey(id, shared))) {
            writeSet(KEY_UNCHECKED, unchecked);
        }
    }

    /** A calendar of the system's calendar provider. */
    public static void check(String id) {
        check(id, true);
    }

    public static void uncheck(String id) {
        uncheck(id, true);
    }

    /** Notes a loaded calendar; one seen for the first time is shown. */
    public static void addCalendar(String id) {
        Set<String> known = readSet(KEY_KNOWN);
        if (id != null && known.add(id)) {
            writeSet(KEY_KNOWN, known);
            check(id, false);
        }
    }

    /** Whether the calendar book may be used for new events. */
    public static boolean isCalendarEnabled(String calId, boolean defValue) {
        return prefs().getBoolean("calendar_enabled_" + calId, defValue);
    }

    public static void setCalendarEnabled(String calId, boolean enabled) {
        prefs().setBoolean("calendar_enabled_" + calId, enabled);
    }

    // ---- the selected calendar book ----

    /** Makes the calendar the one new events go to. */
    public static void updateCalendarId(String accountId, String calId, int fromType, ISuccessCallback callback) {
        prefs().setString("calendar_selected_account", StringUtil.nullToEmpty(accountId));
        prefs().setInt("calendar_selected_from_type", fromType);
        CalendarService.getService().setDefaultCalendar(calId, callback);
    }

    private static CalendarCgi.CalendarDetail defaultDetail() {
        CalendarService service = CalendarService.getService();
        return service != null ? service.GetDefaultCalendar() : null;
    }

    public static void loadSelectedDetail(final DetailLoadedCallback callback) {
        final CalendarCgi.CalendarDetail detail = defaultDetail();
        final CalendarBookType book = detail == null ? null : new CalendarBookType(detail,
                prefs().getInt("calendar_selected_from_type", 0), null,
                prefs().getString("calendar_selected_account", ""), "", -1, 0);
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onLoaded(book);
            }
        });
    }

    public static void loadCalendarBook(final CalendarBookCallback callback) {
        final CalendarCgi.CalendarDetail detail = defaultDetail();
        final CalendarBook book = detail == null ? null : new CalendarBook(detail,
                prefs().getInt("calendar_selected_from_type", 0), null,
                prefs().getString("calendar_selected_account", ""), "", -1, 0);
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onLoaded(book);
            }
        });
    }

    // ---- the system calendar's alarm ----

    public static boolean isSystemCalendarEnabled() {
        return prefs().getBoolean("calendar_system_enabled", false);
    }

    public static void setSystemCalendarEnabled(boolean enabled) {
        prefs().setBoolean("calendar_system_enabled", enabled);
    }

    /** Keeps the id of the alarm set for the next event of the system calendar. */
    public static void saveAlarmId(int id) {
        prefs().setInt(KEY_ALARM_ID, id);
    }

    /** Cancels the alarm set for the system calendar. */
    public static void clearSystemCalendar() {
        int id = prefs().getInt(KEY_ALARM_ID, -1);
        if (id < 0) {
            return;
        }
        Context context = ResourceUtil.appContext;
        PendingIntent pending = PendingIntent.getBroadcast(context, id, new Intent(context, CalendarSystemAlarmReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pending != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pending);
            pending.cancel();
        }
        prefs().remove(KEY_ALARM_ID);
    }

    /** Whether calendars are shown and the calendar screen shows months; for the Kotlin screens. */
    public static final class Store {

        Store() {
        }

        public boolean isChecked(String id, boolean shared) {
            return AlarmIdStore.isChecked(id, shared);
        }

        public void check(String id, boolean shared) {
            AlarmIdStore.check(id, shared);
        }

        public void uncheck(String id, boolean shared) {
            AlarmIdStore.uncheck(id, shared);
        }

        /** Tells the calendar screens that the shown calendars changed. */
        public void sync() {
            EventCenter.getInstance().publish("topic_calendar_shown_changed", 0, 0, 0, null);
        }

        /** The month view until the user picks the week view. */
        public boolean isMonthCalendar() {
            return prefs().getBoolean("calendar_month_view", true);
        }

        public void setMonthCalendar(boolean month) {
            prefs().setBoolean("calendar_month_view", month);
        }

        /** The bottom tab the calendar screen opens on: 0 the calendar, 1 the to-dos. */
        public int getCalendarTabIndex() {
            return prefs().getInt("calendar_tab_index", 0);
        }

        public void setCalendarTabIndex(int index) {
            prefs().setInt("calendar_tab_index", index);
        }
    }
}
