// Stand-in for com.tencent.mail.calendar.view.CalendarScrollView (Tencent mail calendar widgets, outside SDK, not served by a registry).
package com.tencent.mail.calendar.view;

public class CalendarScrollView extends android.widget.LinearLayout {
    public CalendarScrollView(android.content.Context c) { super(c); }
    public interface DateActionListener {}
    public interface TimeLineViewListener {}
    public interface Listener {}
    public interface InvalidDateClickListener {}
    public interface OnInvalidDateClickListener {}
}
