/*
 * Frame view that inflates a layout holding a NumberPicker and two ConfigurableTextView buttons,
 * and shows the picker over a caller-supplied list of labels. showPicker fills and reveals the
 * picker root, and hidePicker hides it. The first button reports onCancel to the current Listener.
 * The second reports onTimeSelected with the picker's current value, which is an index into the
 * label array last passed to showPicker. The listener is read at click time, so it can be set or
 * replaced after construction.
 */
package com.tencent.wework.login.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tencent.mail.calendar.view.NumberPicker;
import com.tencent.wework.common.views.ConfigurableTextView;

import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;

@Keep
public final class AppLockTimePickerView extends FrameLayout {
    /**
     * May be null. Clicks are ignored when no listener is set.
     */
    private Listener mListener;

    @Keep
    public interface Listener {
        void onCancel();

        /**
         * Receives the selected index into the displayed array, not a time value.
         */
        void onTimeSelected(int i);
    }

    public AppLockTimePickerView(Context context) {
        this(context, (AttributeSet) null);
    }

    public AppLockTimePickerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated and the buttons are wired exactly
     * once per instance.
     */
    public AppLockTimePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        init();
    }

    /**
     * Uses GONE, so the hidden picker takes no layout space.
     */
    public final void hidePicker() {
        RelativeLayout pickerRoot = (RelativeLayout) findViewById(2131301088);
        Intrinsics.checkNotNullExpressionValue(pickerRoot, "lockTimePickerRoot");
        pickerRoot.setVisibility(View.GONE);
    }

    /**
     * The four picker updates run in this order: minimum 0, labels, maximum length - 1, then the
     * selection. For a three-entry list the range is 0..2, and selectedIndex should fall inside
     * it. Each step has its own try block, so a Throwable from one step is discarded and the
     * remaining steps still run.
     */
    public final void showPicker(String[] displayList, int selectedIndex) {
        Intrinsics.checkNotNullParameter(displayList, "displayList");
        RelativeLayout pickerRoot = (RelativeLayout) findViewById(2131301088);
        Intrinsics.checkNotNullExpressionValue(pickerRoot, "lockTimePickerRoot");
        pickerRoot.setVisibility(View.VISIBLE);
        try {
            NumberPicker picker = (NumberPicker) findViewById(2131302451);
            Intrinsics.checkNotNullExpressionValue(picker, "picker");
            picker.setMinValue(0);
        } catch (Throwable unused) {
        }
        try {
            NumberPicker picker = (NumberPicker) findViewById(2131302451);
            Intrinsics.checkNotNullExpressionValue(picker, "picker");
            picker.setDisplayedValues(displayList);
        } catch (Throwable unused) {
        }
        try {
            NumberPicker picker = (NumberPicker) findViewById(2131302451);
            Intrinsics.checkNotNullExpressionValue(picker, "picker");
            // Derived from the array length. For example, five labels give a maximum of 4.
            picker.setMaxValue(displayList.length - 1);
        } catch (Throwable unused) {
        }
        try {
            NumberPicker picker = (NumberPicker) findViewById(2131302451);
            Intrinsics.checkNotNullExpressionValue(picker, "picker");
            picker.setValue(selectedIndex);
        } catch (Throwable unused) {
        }
    }

    public final Listener getMListener() {
        return this.mListener;
    }

    /**
     * Looks the picker up again on every call instead of caching it.
     */
    public final NumberPicker getPicker() {
        return (NumberPicker) findViewById(2131302451);
    }

    public final void init() {
        // Inflates into this view with attachment, so the findViewById lookups below resolve among
        // the inflated children.
        LayoutInflater.from(getContext()).inflate(2131494759, this);
        ((ConfigurableTextView) findViewById(2131297535)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Fetches the listener on each click rather than capturing it when the handler is
                // wired.
                Listener listener = AppLockTimePickerView.this.getMListener();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        ((ConfigurableTextView) findViewById(2131298022)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Listener listener = AppLockTimePickerView.this.getMListener();
                if (listener != null) {
                    NumberPicker numberPicker = (NumberPicker) AppLockTimePickerView.this.findViewById(2131302451);
                    Intrinsics.checkNotNullExpressionValue(numberPicker, "picker");
                    // Reports the picker's current value, which is the index of the label on
                    // screen.
                    listener.onTimeSelected(numberPicker.getValue());
                }
            }
        });
    }

    public final void setListener(Listener listener) {
        // Rejects null through Intrinsics, whereas setMListener below accepts null and can clear
        // the listener.
        Intrinsics.checkNotNullParameter(listener, "l");
        this.mListener = listener;
    }

    public final void setMListener(Listener listener) {
        this.mListener = listener;
    }
}
