/*
 * A FrameLayout that dims itself while a handled touch is held and shows a set alpha when
 * disabled. dispatchTouchEvent switches between pressedAlpha and normalAlpha, and setEnabled
 * rewrites both, so setDisabledUseAlpha only takes effect on the next setEnabled(false).
 */
package com.tencent.wework.multitalk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.tencent.wework.R;

import unnamed.TextFormatter;
import unnamed.ViewUtils;

public class ClickStyleLayout extends FrameLayout {
    /**
     * Static, so every instance shares these values, read once when the class loads.
     */
    private static final float enabledAlpha = TextFormatter.getFloat(R.dimen.mt_max_shiny_size, 0.5f);
    private static final float disabledAlpha = TextFormatter.getFloat(R.dimen.mt_max_disabled_size, 0.3f);
    ;
    /**
     * These start with the enabled values until setEnabled changes them.
     */
    private float pressedAlpha = enabledAlpha;
    private float normalAlpha = 1;
    /**
     * Only read by setEnabled(false); changing it does not update the current alpha.
     */
    private boolean disabledUseAlpha = true;

    public ClickStyleLayout(Context context) {
        super(context);
    }

    public ClickStyleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickStyleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = super.dispatchTouchEvent(event);
        // Alpha only follows touches that a child or this view actually handled.
        if (handled) {
            // The mask drops the pointer index, so only the primary down, up and cancel are
            // matched.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    setAlpha(pressedAlpha);
                    break;
                }

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    setAlpha(normalAlpha);
                    break;
                }
            }
        }
        return handled;
    }

    public void setDisabledUseAlpha(boolean use) {
        disabledUseAlpha = use;
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabling always restores full opacity, whatever disabledUseAlpha holds.
        if (enabled) {
            pressedAlpha = enabledAlpha;
            normalAlpha = 1;
            setAlpha(normalAlpha);
        } else {
            if (disabledUseAlpha) {
                // Pressed and normal alpha are equal while disabled, so a touch gives no visual
                // change.
                pressedAlpha = normalAlpha = disabledAlpha;
                setAlpha(normalAlpha);
            } else {
                // Without alpha dimming, a disabled view stays opaque, and touches do not dim it.
                pressedAlpha = normalAlpha = 1;
                setAlpha(normalAlpha);
            }
        }
    }

    public void setGroupEnabled(boolean enabled) {
        // Unlike setEnabled, this hands the flag to ViewUtils.setEnabledRecursive with this layout
        // as the root.
        ViewUtils.setEnabledRecursive(this, enabled);
    }

}
