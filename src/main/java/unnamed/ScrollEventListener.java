package unnamed;

import android.view.MotionEvent;

/** Told of the scrolls and touch ends a list routes to its rows. */
public interface ScrollEventListener {

    void onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY);

    void onTouchEnd(MotionEvent event);
}
