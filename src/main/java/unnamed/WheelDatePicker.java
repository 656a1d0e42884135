/*
 * Builds a vertical panel with a confirm button above a YADatePicker, and adds it to or removes it
 * from the given container. Date changes go to DateListener and the confirm tap goes to
 * ResultListener, both handed the picker to read the date from. IconListener can be set at any
 * time and hears each show and hide.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.ui.widget.picker.YADatePicker;

import java.util.Calendar;

/** A date wheel shown inside a container, with a button that confirms the picked date. */
public class WheelDatePicker {

    /** Told each time the picked date changes. */
    public interface DateListener {
        void checkPickerDate(YADatePicker picker);
    }

    /** Told when the picker is confirmed (true). */
    public interface ResultListener {
        void onWheelDatePickerResult(boolean hasResult, YADatePicker picker);
    }

    /** Told when the picker is shown (active) and hidden (inactive). */
    public interface IconListener {
        void setDateIconActive();

        void setDateIconInactive();
    }

    private final ViewGroup container;
    private final DateListener dateListener;
    private final ResultListener resultListener;
    private final LinearLayout panel;
    private final YADatePicker picker;
    private IconListener iconListener;

    public WheelDatePicker(Context context, ViewGroup container, DateListener dateListener, ResultListener resultListener) {
        this.container = container;
        this.dateListener = dateListener;
        this.resultListener = resultListener;
        // The panel is built once here and reused by every show and hide.
        this.panel = new LinearLayout(context);
        this.panel.setOrientation(LinearLayout.VERTICAL);
        this.picker = new YADatePicker(context);
        Calendar today = Calendar.getInstance();
        // The picker starts at today. Calendar.MONTH is zero-based, as DatePicker expects, so
        // January is 0.
        picker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        if (WheelDatePicker.this.dateListener != null) {
                            WheelDatePicker.this.dateListener.checkPickerDate(picker);
                        }
                    }
                });
        TextView confirm = new TextView(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WheelDatePicker.this.resultListener != null) {
                    // Confirm always reports true, and the chosen date is read from the picker.
                    WheelDatePicker.this.resultListener.onWheelDatePickerResult(true, picker);
                }
            }
        });
        // In a vertical LinearLayout the first child is on top, so the button sits above the
        // wheel.
        panel.addView(confirm);
        panel.addView(picker);
    }

    public void setIconListener(IconListener iconListener) {
        this.iconListener = iconListener;
    }

    public void show() {
        // A view can have only one parent and adding it twice throws, so a panel that is already
        // attached, here or elsewhere, is left as it is.
        if (container != null && panel.getParent() == null) {
            container.addView(panel);
        }
        if (iconListener != null) {
            iconListener.setDateIconActive();
        }
    }

    public void hide() {
        // Only removes the panel from this container. The icon listener is still told inactive
        // even when nothing was removed.
        if (container != null && panel.getParent() == container) {
            container.removeView(panel);
        }
        if (iconListener != null) {
            iconListener.setDateIconInactive();
        }
    }
}
