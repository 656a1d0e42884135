package unnamed;

import android.view.View;

import com.tencent.mail.calendar.view.CalendarScrollView;

/**
 * Keeps the page below a month calendar in step with the calendar's height: on each start the
 * container is laid out again right under the calendar as it now stands.
 */
public class CalendarLayoutAnimation {

    private final View container;
    private final CalendarScrollView calendarView;

    /** selectedDate: year, month (1-based), day. */
    public CalendarLayoutAnimation(View container, CalendarScrollView calendarView, int[] selectedDate) {
        this.container = container;
        this.calendarView = calendarView;
    }

    public void startLayoutAnimation() {
        if (calendarView != null) {
            calendarView.requestLayout();
        }
        if (container != null) {
            container.requestLayout();
        }
    }
}
