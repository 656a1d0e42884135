package unnamed;

import android.text.format.DateUtils;
import android.icu.text.SimpleDateFormat;
import android.icu.util.ULocale;

import com.tencent.wework.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * One day of the calendar screens, by its day index (local days since 1970-01-01): its solar
 * date, its weekday and its lunar (Chinese calendar) day.
 */
public class CalendarDate {

    /** getType() of the first day of a solar month. */
    public static final int TYPE_FIRST_OF_MONTH = 1;
    public static final int TYPE_DAY = 0;

    /** Weekday names, Sunday first (Calendar.DAY_OF_WEEK - 1). */
    private static final int[] WEEKDAY_RES = {
            R.string.buz, R.string.ako, R.string.adr, R.string.c_p, R.string.ao2, R.string.aek, R.string.bfk
    };

    private final int dayIndex;
    private final long startMillis;
    private final int year;
    private final int month;
    private final int dayOfMonth;
    private final int dayOfWeek;
    private String lunarText;

    public CalendarDate(int dayIndex) {
        this.dayIndex = dayIndex;
        this.startMillis = CalendarDateUtil.INSTANCE.getDayStartMillis(dayIndex);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startMillis);
        this.year = c.get(Calendar.YEAR);
        this.month = c.get(Calendar.MONTH) + 1;
        this.dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        this.dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
    }

    public int getDayIndex() {
        return dayIndex;
    }

    public long getStartMillis() {
        return startMillis;
    }

    public int getYear() {
        return year;
    }

    /** The month, 1 to 12. */
    public int getMonth() {
        return month;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public int getType() {
        return dayOfMonth == 1 ? TYPE_FIRST_OF_MONTH : TYPE_DAY;
    }

    /** The month's short name on its first day, else the day of the month. */
    public String getDayText() {
        return getType() == TYPE_FIRST_OF_MONTH ? getMonthText() : String.valueOf(dayOfMonth);
    }

    public String getMonthText() {
        return new java.text.SimpleDateFormat("MMM", Locale.getDefault()).format(new Date(startMillis));
    }

    public int getWeekdayResId() {
        return WEEKDAY_RES[dayOfWeek - 1];
    }

    /** Today is highlighted. */
    public boolean isHighlighted() {
        return dayIndex == CalendarDateUtil.INSTANCE.getTodayIndex();
    }

    /** The lunar day (its month's name on the first lunar day); empty when it can't be worked out. */
    public String getLunarText() {
        if (lunarText == null) {
            try {
                ULocale chinese = new ULocale("zh@calendar=chinese");
                Date date = new Date(startMillis);
                String day = new SimpleDateFormat("d", chinese).format(date);
                String dayNumber = new SimpleDateFormat("d", new ULocale("en@calendar=chinese")).format(date);
                lunarText = "1".equals(dayNumber) ? new SimpleDateFormat("MMMM", chinese).format(date) : day;
            } catch (RuntimeException | LinkageError e) {
                lunarText = "";
            }
        }
        return lunarText;
    }

    /** Shown when there is no lunar text: the weekday. */
    public String getFallbackLunarText() {
        return ResourceUtil.getString(getWeekdayResId());
    }

    /** The day told relative to today (today, tomorrow, in 3 days...); todayPos and pos are day indexes. */
    public String getDescription(int todayPos, int pos) {
        long today = CalendarDateUtil.INSTANCE.getDayStartMillis(todayPos);
        return String.valueOf(DateUtils.getRelativeTimeSpanString(
                CalendarDateUtil.INSTANCE.getDayStartMillis(pos), today, DateUtils.DAY_IN_MILLIS));
    }

    /** The line under the day: its lunar day, or the weekday when there is none. */
    public String getDayDesc() {
        String lunar = getLunarText();
        return lunar.isEmpty() ? getFallbackLunarText() : lunar;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + dayOfMonth;
    }
}
