/*
 * Wraps the platform GestureDetector and forwards what it recognises to a GestureListener. A touch
 * down starts a gesture with speed 0. Each scroll step reports the new finger position and the
 * step distance, then the same distance again as a scroll.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns the touch events it is given into GestureListener calls.
 */
public class GestureHelper {
    private final GestureDetector detector;

    public GestureHelper(Context context, final GestureListener listener) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                listener.onGestureBegin(e.getX(), e.getY(), 0);
                // Returning true on the down is what makes onTouchEvent report the down as
                // handled, so the view keeps receiving the move events that become scrolls.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The detector gives distance as the last position minus the new one, so a finger
                // moving 10px right arrives as distanceX -10.
                listener.onGestureUpdate(e2.getX(), e2.getY(), distanceX, distanceY);
                listener.onScroll(distanceX, distanceY);
                return true;
            }
        });
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
