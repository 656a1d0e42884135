package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Hands a gesture that starts inside the bounds to the delegate view whole, every pointer
 * included, so the view can be pinched and dragged from anywhere in its parent.
 */
public class ZoomTouchDelegate extends TouchDelegate {

    private final Rect bounds;
    private final View delegateView;
    private boolean delegating;

    public ZoomTouchDelegate(Rect bounds, View delegateView) {
        super(bounds, delegateView);
        this.bounds = bounds;
        this.delegateView = delegateView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            delegating = bounds.contains((int) event.getX(), (int) event.getY());
        }
        boolean handled = delegating && delegateView.dispatchTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            delegating = false;
        }
        return handled;
    }
}
