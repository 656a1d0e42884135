/**
 * Stand-in for com.tencent.qmui.alpha.QMUIAlphaButton (the maker's QMUI widget library):
 * a button drawn half transparent while pressed or disabled.
 */
package com.tencent.qmui.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Press and disabled alpha are fixed at 0.5 in this stub; QMUI reads them from theme attributes
 * and offers switches to turn each off.
 */
public class QMUIAlphaButton extends Button {
    private static final float PRESSED_ALPHA = 0.5f;
    private static final float DISABLED_ALPHA = 0.5f;

    public QMUIAlphaButton(Context context) {
        super(context);
    }

    public QMUIAlphaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUIAlphaButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        updateAlpha();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateAlpha();
    }

    private void updateAlpha() {
        setAlpha(!isEnabled() ? DISABLED_ALPHA : isPressed() ? PRESSED_ALPHA : 1f);
    }
}
