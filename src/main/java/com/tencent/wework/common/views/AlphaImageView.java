/*
 * Dims the image to 60% opacity while it is disabled or while an enabled view is pressed, and
 * restores full opacity otherwise.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AlphaImageView extends ImageView {

    public AlphaImageView(Context context) {
        super(context);
    }


    public AlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public AlphaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1.0f : 0.6f);
    }


    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // This check stops the release of a press on a disabled view from undoing the 0.6 alpha
        // that setEnabled set.
        if (this.isEnabled()) {
            setAlpha(pressed ? 0.6f : 1.0f);
        }
    }
}
