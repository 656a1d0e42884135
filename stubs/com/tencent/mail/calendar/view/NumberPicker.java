// Stand-in for com.tencent.mail.calendar.view.NumberPicker (Tencent mail calendar widgets, outside SDK, not served by a registry).
package com.tencent.mail.calendar.view;

public class NumberPicker extends android.widget.LinearLayout {
    public NumberPicker(android.content.Context c) { super(c); }
}
