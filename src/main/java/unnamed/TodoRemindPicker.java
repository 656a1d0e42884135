package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tencent.mail.calendar.view.DatePickerViewGroup;
import com.tencent.wework.common.controller.base.PopupFrame;

import java.util.Calendar;

/**
 * The remind-time picker of a to-do: a date and time picker in a PopupFrame over the activity.
 * Mode 0 picks the day, mode 1 the time of day. Its buttons go to the button listener (0 the left
 * one, 2 the right one); a confirmed pick goes to the pick listener.
 */
public class TodoRemindPicker {

    private final DatePickerViewGroup.OnDatePickListener listener;
    private final DatePickerViewGroup pickerView;
    private final Content content;
    private final PopupFrame frame;

    public TodoRemindPicker(Activity activity, DatePickerViewGroup.OnDatePickListener listener,
                            PopupFrame.OnButtonClickListener buttonListener) {
        this.listener = listener;
        this.pickerView = new DatePickerViewGroup(activity);
        this.pickerView.setDatePickerListener(listener);
        this.content = new Content(activity);
        this.content.addView(pickerView);
        this.frame = new PopupFrame(activity, (ViewGroup) activity.findViewById(android.R.id.content), content, buttonListener);
    }

    /** A picker without a button listener. */
    public TodoRemindPicker(Activity activity, DatePickerViewGroup.OnDatePickListener listener) {
        this(activity, listener, null);
    }

    /** A remind time must lie in the future. */
    public static boolean isValidTime(long timeInMillis) {
        return timeInMillis > System.currentTimeMillis();
    }

    public static boolean isValidRemindTime(long timeInMillis) { return isValidTime(timeInMillis); }

    /** 0 picks the day, 1 the time of day. */
    public void setMode(int mode) {
        pickerView.setDatePickerType(mode == 1 ? DatePickerViewGroup.TYPE_TIME : DatePickerViewGroup.TYPE_DATE);
    }

    public void switchPage(int mode) { setMode(mode); }

    public void switchMode(int mode) { setMode(mode); }

    /**
     * Shows the picker on the day: with clearable the button bar (whose left button clears the
     * time) is shown. color is the bar's tint, background the picker's (0 keeps the default).
     * time is the moment shown, 0 for now.
     */
    public void show(boolean clearable, int color, int background, long time) {
        // The listener is detached while the pickers move to the time, so that move is not
        // reported as a pick.
        pickerView.setDatePickerListener(null);
        pickerView.setTimeInMillis(time != 0 ? time : System.currentTimeMillis());
        pickerView.setDatePickerListener(listener);
        setMode(0);
        if (background != 0) {
            content.setBackgroundColor(background);
        }
        frame.show(clearable);
    }

    public void updateStyle(boolean clearable, int color, int background, long time) { show(clearable, color, background, time); }

    /**
     * Shows the picker at time (0 for now) in mode: 0 the time of day, 1 the day, 2 both (as the
     * event form's date and time rows ask); with clearable the button bar shows, else the done
     * button. The platform's time picker moves by single minutes, so minuteStep is not applied.
     */
    public void show(int mode, long time, int minuteStep, boolean clearable) {
        pickerView.setDatePickerListener(null);
        pickerView.setTimeInMillis(time != 0 ? time : System.currentTimeMillis());
        pickerView.setDatePickerListener(listener);
        pickerView.setDatePickerType(mode == 2 ? DatePickerViewGroup.TYPE_DATE_TIME : mode == 1
                ? DatePickerViewGroup.TYPE_DATE : DatePickerViewGroup.TYPE_TIME);
        frame.show(clearable);
    }

    private android.util.Pair<Integer, Integer> hourRange;

    /** The hours (first to second, inclusive) a pick is kept in; null when any hour goes. */
    public android.util.Pair<Integer, Integer> getHourRange() {
        return hourRange;
    }

    public void setHourRange(int first, int last) {
        hourRange = new android.util.Pair<>(first, last);
    }

    /** Moves the picker to hour:minute of the picked day. */
    public void setTime(int hour, int minute) {
        java.util.Calendar c = pickerView.getCalendar();
        c.set(java.util.Calendar.HOUR_OF_DAY, hour);
        c.set(java.util.Calendar.MINUTE, minute);
        pickerView.setTimeInMillis(c.getTimeInMillis());
    }

    public void dismiss() {
        frame.dismiss();
    }

    /** Hands the picked moment to the listener and closes. */
    public void doConfirm() {
        frame.doConfirm();
    }

    private class Content extends LinearLayout implements PopupFrame.PopupContent {
        private final Button doneButton;

        Content(Activity activity) {
            super(activity);
            setOrientation(VERTICAL);
            doneButton = new Button(activity);
            doneButton.setText(android.R.string.ok);
            doneButton.setOnClickListener(view -> onDone());
            addView(doneButton);
        }

        @Override
        public void setPopupFrame(PopupFrame frame) {
        }

        @Override
        public void onPopupDismissed(boolean animation) {
        }

        @Override
        public void onBackPressed() {
        }

        @Override
        public void onOutsideTouch() {
        }

        @Override
        public void setDoneButtonVisible(boolean visible) {
            doneButton.setVisibility(visible ? VISIBLE : GONE);
        }

        @Override
        public void onDone() {
            Calendar calendar = pickerView.getCalendar();
            listener.onConfirm(calendar);
            listener.onDateConfirmed(calendar);
            frame.dismiss();
        }

        @Override
        public void animateShow(boolean show, Animation.AnimationListener animationListener) {
            // No animation: the content is ready at once.
            animationListener.onAnimationEnd(null);
        }
    }
}
