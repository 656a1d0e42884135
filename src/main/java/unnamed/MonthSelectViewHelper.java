package unnamed;

import com.tencent.wework.enterprise.attendance.view.AttendanceMonthSelectView;

/** Binds a month strip to a screen that is told of month picks as year-month selections. */
public final class MonthSelectViewHelper {

    private MonthSelectViewHelper() {
    }

    public static void bind(AttendanceMonthSelectView view, final OnYearMonthSelectListener listener,
            int year, int month, int currentYear, int currentMonth) {
        view.setListener(new YearMonthListener() {
            @Override
            public void onMonthSelected(int y, int m) {
                listener.onYearMonthSelected(y, m);
            }
        });
        view.setData(MonthPickerHelper.monthNames(), year, month, currentYear, currentMonth);
    }
}
