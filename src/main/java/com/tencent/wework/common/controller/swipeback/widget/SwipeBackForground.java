package com.tencent.wework.common.controller.swipeback.widget;

import android.graphics.Rect;

/**
 * The foreground that slides with a screen being swiped back; the screen behind tells it which
 * of its edges stay uncovered.
 */
public interface SwipeBackForground {
    /** Bottom edge of the foreground, in pixels; 0 when it is not laid out. */
    int getBottom();

    /** Insets that the foreground leaves free. */
    void setInsets(Rect insets);
}
