/*
 * Linear layout for a grid item that fades itself while pressed and otherwise behaves as a plain
 * LinearLayout.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.os.Build.VERSION;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.os.Build.VERSION_CODES;

public class BottomSheetGridItemView extends LinearLayout {
    public BottomSheetGridItemView(Context context) {
        super(context);
    }

    public BottomSheetGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Pressed items drop to 60% opacity and return to full opacity on release.
        if (VERSION.SDK_INT > VERSION_CODES.HONEYCOMB) {
            float f = 0.6f;
            if (!pressed) {
                f = 1.0f;
            }
            // Alpha applies to the whole view, so every child fades with it; on HONEYCOMB or
            // earlier the alpha is never changed.
            setAlpha(f);
        }
    }
}
