// Stand-in for com.tencent.mail.calendar.view.TimePicker (Tencent mail calendar widgets, outside SDK, not served by a registry).
package com.tencent.mail.calendar.view;

public class TimePicker extends android.widget.LinearLayout {
    public TimePicker(android.content.Context c) { super(c); }
}
