package unnamed;

import android.app.Activity;
import android.text.format.DateUtils;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.tencent.mail.calendar.view.CalendarScrollView;
import com.tencent.mail.calendar.view.DatePickerViewGroup;
import com.tencent.wework.common.controller.base.PopupFrame;

import java.util.Calendar;

/**
 * A date and time picker shown in a PopupFrame over the activity. Its buttons go to the given
 * button listener; a confirmed pick goes to the pick listener, unless the day lies outside the
 * allowed range, which goes to the invalid-date listener instead.
 */
public class DatePickerDialog {

    private final DatePickerViewGroup.OnDatePickListener listener;
    private final DatePickerViewGroup pickerView;
    private final PopupFrame frame;
    private boolean enableInvalidSelectDate;
    private long invalidStartTime;
    private long invalidEndTime;
    private CalendarScrollView.InvalidDateClickListener invalidDateClickListener;

    public DatePickerDialog(Activity activity, DatePickerViewGroup.OnDatePickListener listener,
                            PopupFrame.OnButtonClickListener buttonListener) {
        this.listener = listener;
        this.pickerView = new DatePickerViewGroup(activity);
        this.pickerView.setDatePickerListener(listener);
        Content content = new Content(activity);
        content.addView(pickerView);
        this.frame = new PopupFrame(activity, (ViewGroup) activity.findViewById(android.R.id.content), content, buttonListener);
    }

    public DatePickerDialog(Activity activity, DatePickerViewGroup.OnDatePickListener listener) {
        this(activity, listener, null);
    }

    /** Shows the picker at time in mode (the other two values are not applied). */
    public void show(int mode, long time, int minuteStep, boolean clearable) {
        showPicker(mode, time, minuteStep, clearable, 0, 0, 0, false);
    }

    /** Shows the picker at time in mode. */
    public void show(int mode, long time) {
        show(mode, time, 0, false);
    }

    /** mode: DatePickerViewGroup.TYPE_DATE, TYPE_TIME or TYPE_DATE_TIME. */
    public void setPickerMode(int mode) {
        pickerView.setDatePickerType(mode);
    }

    public void setPickMode(int mode) { setPickerMode(mode); }

    public void showPicker(int mode, long time, int unused1, boolean unused2, int unused3, int unused4, int unused5, boolean unused6) {
        // The listener is detached while the pickers move to the given time, so that move is not
        // reported as a pick.
        pickerView.setDatePickerListener(null);
        pickerView.setTimeInMillis(time);
        pickerView.setDatePickerListener(listener);
        pickerView.setDatePickerType(mode);
        frame.show(true);
    }

    public void setInVaildStartTimeStamp(long time) {
        invalidStartTime = time;
    }

    public void setInVaildEndTimeStamp(long time) {
        invalidEndTime = time;
    }

    public void setEnableInVaildSelectDate(boolean enable) {
        enableInvalidSelectDate = enable;
    }

    public void setInvalidDateClickListener(CalendarScrollView.InvalidDateClickListener listener) {
        invalidDateClickListener = listener;
    }

    public boolean isShow() {
        return frame.isShowing();
    }

    public void dismiss() {
        frame.dismiss();
    }

    public void doConfirm() {
        frame.doConfirm();
    }

    /** The day of time lies before the start day or after the end day. */
    private boolean isInvalid(long time) {
        return time < invalidStartTime || time >= invalidEndTime + DateUtils.DAY_IN_MILLIS;
    }

    private class Content extends LinearLayout implements PopupFrame.PopupContent {

        Content(Activity activity) {
            super(activity);
            setOrientation(VERTICAL);
        }

        @Override
        public void setPopupFrame(PopupFrame frame) {
        }

        @Override
        public void onPopupDismissed(boolean animation) {
            listener.onPickerDismissed(pickerView.getCalendar());
        }

        @Override
        public void onBackPressed() {
        }

        @Override
        public void onOutsideTouch() {
        }

        @Override
        public void setDoneButtonVisible(boolean visible) {
        }

        @Override
        public void onDone() {
            Calendar calendar = pickerView.getCalendar();
            if (enableInvalidSelectDate && isInvalid(calendar.getTimeInMillis())) {
                if (invalidDateClickListener != null) {
                    invalidDateClickListener.onInvalidDateClick(calendar.getTimeInMillis());
                }
                return;
            }
            listener.onDateConfirmed(calendar);
        }

        @Override
        public void animateShow(boolean show, Animation.AnimationListener animationListener) {
            // No animation: the content is ready at once.
            animationListener.onAnimationEnd(null);
        }
    }
}
