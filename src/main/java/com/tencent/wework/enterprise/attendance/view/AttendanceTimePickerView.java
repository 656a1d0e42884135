/*
 * A time picker panel with cancel and confirm buttons that report to one optional listener. init
 * inflates the layout and wires both buttons; setTime loads a time into the picker and shows the
 * panel, and hide sets the panel to GONE. The listener is the only state the buttons share, and
 * each click reads it afresh, so a listener set or replaced after construction is the one called.
 * The panel, picker and buttons are found by id on each use, never kept in fields.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import com.tencent.wework.common.views.ConfigurableTextView;

import unnamed.DateFormatter;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;

@Keep
public final class AttendanceTimePickerView extends FrameLayout {
    /**
     * Null until setListener or setMListener is called; while null, both buttons do nothing.
     */
    private OnTimeChangeListener listener;

    @Keep
    public interface OnTimeChangeListener {
        void onCancel();

        void onTimeSelected(int hour, int minute);
    }

    public final OnTimeChangeListener getMListener() {
        return this.listener;
    }

    /**
     * Accepts null, unlike setListener, which requires a listener.
     */
    public final void setMListener(OnTimeChangeListener onTimeChangeListener) {
        this.listener = onTimeChangeListener;
    }

    /**
     * Passes null attrs to the two-argument constructor, which passes defStyleAttr 0 to the
     * three-argument one, so all paths reach that constructor and init runs once per instance.
     */
    public AttendanceTimePickerView(Context context) {
        this(context, null);
    }

    public AttendanceTimePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttendanceTimePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Runs after super, so the inflated children are added to a fully built FrameLayout.
        init();
    }

    public final void setListener(OnTimeChangeListener l) {
        Intrinsics.checkNotNullParameter(l, "l");
        this.listener = l;
    }

    /**
     * Splits time with DateFormatter.hourOf and minuteOf, and also makes the panel VISIBLE.
     */
    public final void setTime(int time) {
        RelativeLayout pickerRoot = (RelativeLayout) findViewById(2131296953);
        Intrinsics.checkNotNullExpressionValue(pickerRoot, "attendanceTimePickerRoot");
        pickerRoot.setVisibility(View.VISIBLE);
        // The hour is set first and the minute second; the picker is looked up again for each.
        TimePicker timePicker = (TimePicker) findViewById(2131304420);
        Intrinsics.checkNotNullExpressionValue(timePicker, "timePicker");
        timePicker.setCurrentHour(Integer.valueOf(DateFormatter.hourOf(time)));
        TimePicker timePicker2 = (TimePicker) findViewById(2131304420);
        Intrinsics.checkNotNullExpressionValue(timePicker2, "timePicker");
        timePicker2.setCurrentMinute(Integer.valueOf(DateFormatter.minuteOf(time)));
    }

    /**
     * Sets the panel to GONE; the picker keeps its hour and minute.
     */
    public final void hide() {
        RelativeLayout pickerRoot = (RelativeLayout) findViewById(2131296953);
        Intrinsics.checkNotNullExpressionValue(pickerRoot, "attendanceTimePickerRoot");
        pickerRoot.setVisibility(View.GONE);
    }

    public final TimePicker getTimePicker() {
        // Looked up by id on each call, the same picker that setTime and the confirm button use.
        return (TimePicker) findViewById(2131304420);
    }

    public final void init() {
        // The two-argument inflate attaches the layout to this view, so findViewById can find the
        // buttons and picker.
        LayoutInflater.from(getContext()).inflate(2131493590, this);
        // Cancel only calls onCancel and does not hide the panel; the caller decides whether to
        // call hide.
        ConfigurableTextView cancelButton = (ConfigurableTextView) findViewById(2131297535);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                AttendanceTimePickerView.OnTimeChangeListener mListener = AttendanceTimePickerView.this.getMListener();
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
        ConfigurableTextView confirmButton = (ConfigurableTextView) findViewById(2131298022);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // Hour and minute are read from the picker on each click. With no listener set,
                // the click does nothing.
                TimePicker timePicker = (TimePicker) AttendanceTimePickerView.this.findViewById(2131304420);
                Intrinsics.checkNotNullExpressionValue(timePicker, "timePicker");
                Integer currentHour = timePicker.getCurrentHour();
                TimePicker timePicker2 = (TimePicker) AttendanceTimePickerView.this.findViewById(2131304420);
                Intrinsics.checkNotNullExpressionValue(timePicker2, "timePicker");
                Integer currentMinute = timePicker2.getCurrentMinute();
                AttendanceTimePickerView.OnTimeChangeListener mListener = AttendanceTimePickerView.this.getMListener();
                if (mListener != null) {
                    // The null checks on hour and minute run only when a listener exists, just
                    // before they are unboxed.
                    Intrinsics.checkNotNullExpressionValue(currentHour, "hour");
                    int hour = currentHour.intValue();
                    Intrinsics.checkNotNullExpressionValue(currentMinute, "min");
                    mListener.onTimeSelected(hour, currentMinute.intValue());
                }
            }
        });
    }
}
