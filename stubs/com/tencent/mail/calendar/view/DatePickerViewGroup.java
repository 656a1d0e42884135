// Stand-in for com.tencent.mail.calendar.view.DatePickerViewGroup (Tencent mail calendar widgets, outside SDK, not served by a registry).
package com.tencent.mail.calendar.view;

public class DatePickerViewGroup extends android.widget.LinearLayout {
    public DatePickerViewGroup(android.content.Context c) { super(c); }
    public interface OnDatePickListener {}
    public interface DatePickListener {}
    public interface DatePickerListener {}
    public interface OnDateSelectListener {}
    public interface OnPickListener {}
    public interface OnDateChangeListener {}
}
