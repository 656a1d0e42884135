package unnamed;

import android.content.Intent;

/**
 * What the attendance record screen shows: the day (year, month, day; -1 when not set), whose
 * records (vid, name), whether to offer the month report, and where it was opened from.
 */
public class RecordParam {

    private static final String KEY_YEAR = "record_year";
    private static final String KEY_MONTH = "record_month";
    private static final String KEY_DAY = "record_day";
    private static final String KEY_VID = "record_vid";
    private static final String KEY_NAME = "record_name";
    private static final String KEY_MONTH_REPORT = "record_show_month_report_entry";
    private static final String KEY_FROM = "record_from";

    public int year = -1;
    public int month = -1;
    public int day = -1;
    public long vid;
    public String name;
    public boolean showMonthReportEntry;
    public String from;

    /** Puts this param into intent and returns it. */
    public Intent putIntent(Intent intent) {
        intent.putExtra(KEY_YEAR, year);
        intent.putExtra(KEY_MONTH, month);
        intent.putExtra(KEY_DAY, day);
        intent.putExtra(KEY_VID, vid);
        intent.putExtra(KEY_NAME, name);
        intent.putExtra(KEY_MONTH_REPORT, showMonthReportEntry);
        intent.putExtra(KEY_FROM, from);
        return intent;
    }

    /** Reads what putIntent wrote; what is missing keeps its default. */
    public void readFromIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        year = intent.getIntExtra(KEY_YEAR, -1);
        month = intent.getIntExtra(KEY_MONTH, -1);
        day = intent.getIntExtra(KEY_DAY, -1);
        vid = intent.getLongExtra(KEY_VID, 0L);
        name = intent.getStringExtra(KEY_NAME);
        showMonthReportEntry = intent.getBooleanExtra(KEY_MONTH_REPORT, false);
        from = intent.getStringExtra(KEY_FROM);
    }
}
