/*
 * Overlays a bottom panel holding a NumberPicker plus cancel and confirm buttons, sliding it up to
 * show and down to hide. showPicker fills the picker from a string array, dims the background, and
 * animates the panel in. Tapping the root area calls hidePicker, which slides the panel off by
 * this view's height and sets the view to GONE when the slide ends. Cancel and confirm only notify
 * the PickerListener; choosing a value reports the picker's current index.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.mail.calendar.view.NumberPicker;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;

import unnamed.ResourceUtil;

public class AttendancePickerView extends FrameLayout {
    /**
     * Both slides use this length, in milliseconds.
     */
    private final long DURATION = 300;
    private PickerListener mListener;

    public final long getDURATION() {
        return this.DURATION;
    }

    public AttendancePickerView(Context context) {
        this(context, null);
    }

    public AttendancePickerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AttendancePickerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    public final PickerListener getMListener() {
        return this.mListener;
    }

    /**
     * Stores the same field as setListener; either one can be used.
     */
    public final void setMListener(PickerListener pickerListener) {
        this.mListener = pickerListener;
    }

    public final void setListener(PickerListener pickerListener) {
        this.mListener = pickerListener;
    }

    public final NumberPicker getPicker() {
        return (NumberPicker) findViewById(2131302451);
    }

    public void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(2131493562, this);
    }

    /**
     * The layout must be inflated before the three click listeners can find their views. A tap on
     * the root area hides the picker without notifying the listener.
     */
    public final void init() {
        inflateLayout();
        ((ConfigurableTextView) findViewById(2131297535)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PickerListener listener = AttendancePickerView.this.getMListener();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        ((ConfigurableTextView) findViewById(2131298022)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The picker is read only when a listener exists, and the listener receives the
                // selected index, not the display string.
                PickerListener listener = AttendancePickerView.this.getMListener();
                if (listener != null) {
                    NumberPicker picker = (NumberPicker) AttendancePickerView.this.findViewById(2131302451);
                    listener.onValueChosen(picker.getValue());
                }
            }
        });
        ((RelativeLayout) findViewById(2131296953)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AttendancePickerView.this.hidePicker();
            }
        });
    }

    /**
     * Clears the dim background and, inside a SuperActivity, restores the status bar to a resource
     * colour. The view becomes GONE only at the end of the 300 ms slide, so it stays on screen
     * while it moves.
     */
    public final void hidePicker() {
        setBackgroundColor(Color.TRANSPARENT);
        Context context = getContext();
        if (context instanceof SuperActivity) {
            ((SuperActivity) context).adjustSystemStatusBar(null, Integer.valueOf(ResourceUtil.getColor(2131101669)));
        }
        ((LinearLayout) findViewById(2131302452)).animate().setInterpolator(new AccelerateInterpolator()).setDuration(this.DURATION).translationY((float) getHeight()).setListener(new Animator.AnimatorListener() {
            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationEnd(Animator animator) {
                AttendancePickerView.this.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animator animator) {
            }

            public void onAnimationStart(Animator animator) {
            }
        }).start();
    }

    /**
     * The panel starts offset down by a fixed dimension and eases up to 0. Each picker call sits
     * in its own try block, so one that throws does not skip the rest. For example, a 3-item list
     * gives the range 0..2, and selectedIndex 1 selects the second item. An empty list makes the
     * maximum -1, and any resulting exception is swallowed.
     */
    public final void showPicker(String[] displayList, int selectedIndex) {
        LinearLayout panel = (LinearLayout) findViewById(2131302452);
        panel.setTranslationY((float) ResourceUtil.getDimensionPixelSize(2131165714));
        setBackgroundColor(ResourceUtil.getColor(2131100237));
        RelativeLayout pickerRoot = (RelativeLayout) findViewById(2131296953);
        pickerRoot.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);
        try {
            NumberPicker picker = getPicker();
            picker.setMinValue(0);
        } catch (Throwable ignored) {
        }
        try {
            NumberPicker picker = getPicker();
            picker.setDisplayedValues(displayList);
        } catch (Throwable ignored) {
        }
        try {
            NumberPicker picker = getPicker();
            picker.setMaxValue(displayList.length - 1);
        } catch (Throwable ignored) {
        }
        try {
            NumberPicker picker = getPicker();
            picker.setValue(selectedIndex);
        } catch (Throwable ignored) {
        }
        ((LinearLayout) findViewById(2131302452)).animate().setInterpolator(new DecelerateInterpolator()).setDuration(this.DURATION).translationY(0.0f).setListener(null).start();
        Context context = getContext();
        // While the picker is shown inside a SuperActivity, the status bar gets a fixed colour
        // value; hidePicker puts back the resource colour.
        if (context instanceof SuperActivity) {
            ((SuperActivity) context).adjustSystemStatusBar(null, Integer.valueOf((int) 4280695388L));
        }
    }

    public interface PickerListener {
        void onCancel();

        void onValueChosen(int value);
    }
}
