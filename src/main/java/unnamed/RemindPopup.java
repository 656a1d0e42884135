package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tencent.mail.calendar.view.DatePickerViewGroup;
import com.tencent.wework.common.controller.base.PopupFrame;

import java.util.Calendar;

/**
 * The reminder popup of a chat message: a date and time picker over the screen. Opened to set a
 * reminder, its done button hands the picked moment to the listener (onTimeSelected and
 * onConfirm); opened to cancel one, its button bar goes to the button listener (0 cancel, 2
 * confirm).
 */
public class RemindPopup {

    private final Activity activity;
    private final DatePickerViewGroup.OnDatePickListener pickListener;
    private final PopupFrame.OnButtonClickListener buttonListener;
    private PopupFrame frame;

    public RemindPopup(Activity activity, DatePickerViewGroup.OnDatePickListener pickListener,
                       PopupFrame.OnButtonClickListener buttonListener) {
        this.activity = activity;
        this.pickListener = pickListener;
        this.buttonListener = buttonListener;
    }

    /** The moment free text is read against when looking for times in it: now. */
    public static long getParseConfig() {
        return System.currentTimeMillis();
    }

    /** Shows the picker; isCancel shows the cancel/confirm bar instead of the done button. */
    public void show(boolean isCancel) {
        if (frame == null) {
            ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
            frame = new PopupFrame(activity, parent, new Content(), buttonListener);
        }
        frame.show(isCancel);
    }

    public void dismiss() {
        if (frame != null && frame.isShowing()) {
            frame.dismiss();
        }
    }

    /** Confirms the picked moment, as the done button does. */
    public void doConfirm() {
        if (frame != null) {
            frame.doConfirm();
        }
    }

    private final class Content extends LinearLayout implements PopupFrame.PopupContent {
        private final DatePickerViewGroup picker;
        private final Button doneButton;
        private PopupFrame popupFrame;

        Content() {
            super(activity);
            setOrientation(VERTICAL);
            setBackgroundColor(0xffffffff);
            doneButton = new Button(activity);
            doneButton.setText(android.R.string.ok);
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDone();
                }
            });
            picker = new DatePickerViewGroup(activity);
            picker.setDatePickerListener(pickListener);
            picker.setDatePickerType(DatePickerViewGroup.TYPE_DATE_TIME);
            addView(doneButton);
            addView(picker);
        }

        @Override
        public void setPopupFrame(PopupFrame frame) {
            popupFrame = frame;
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
            Calendar picked = picker.getCalendar();
            if (pickListener != null) {
                pickListener.onTimeSelected(picked);
                pickListener.onConfirm(picked);
            }
            if (popupFrame != null && popupFrame.isShowing()) {
                popupFrame.dismiss();
            }
        }

        @Override
        public void animateShow(boolean show, Animation.AnimationListener listener) {
            // Shown at once: the frame takes touches from here on.
            if (listener != null) {
                listener.onAnimationEnd(null);
            }
        }
    }
}
