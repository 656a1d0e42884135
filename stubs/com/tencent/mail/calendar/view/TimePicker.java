// Stand-in for com.tencent.mail.calendar.view.TimePicker (the maker's mail calendar widgets):
// the platform's time picker, reporting changes with itself as the picker.
package com.tencent.mail.calendar.view;

import android.content.Context;
import android.util.AttributeSet;

public class TimePicker extends android.widget.TimePicker {
    public interface OnTimeChangedListener {
        void onTimeChanged(TimePicker picker, int hourOfDay, int minute);
    }

    public TimePicker(Context context) {
        super(context);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int minuteSpan = 1;

    /** The step between the minutes offered, such as 15. */
    public void setMinuteSpan(int minuteSpan) {
        this.minuteSpan = minuteSpan;
    }

    public int getMinuteSpan() {
        return minuteSpan;
    }

    public void setOnTimeChangedListener(final OnTimeChangedListener listener) {
        if (listener == null) {
            super.setOnTimeChangedListener(null);
            return;
        }
        super.setOnTimeChangedListener(new android.widget.TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(android.widget.TimePicker view, int hourOfDay, int minute) {
                listener.onTimeChanged(TimePicker.this, hourOfDay, minute);
            }
        });
    }
}
