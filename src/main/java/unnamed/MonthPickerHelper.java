package unnamed;

import com.tencent.wework.enterprise.attendance.view.AttendanceMonthSelectView;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.List;

/**
 * Fills a month strip with the months around the selected one, named as the locale names them,
 * and marks the selected and the current month. Picks go to the screen.
 */
public final class MonthPickerHelper {

    private MonthPickerHelper() {
    }

    /** The twelve short month names of the device's locale. */
    static List<String> monthNames() {
        return Arrays.asList(DateFormatSymbols.getInstance().getShortMonths()).subList(0, 12);
    }

    public static void setup(AttendanceMonthSelectView view, final OnMonthSelectListener listener,
            int year, int month, int currentYear, int currentMonth) {
        view.setListener(new YearMonthListener() {
            @Override
            public void onMonthSelected(int y, int m) {
                listener.onMonthSelected(y, m);
            }
        });
        view.setData(monthNames(), year, month, currentYear, currentMonth);
    }
}
