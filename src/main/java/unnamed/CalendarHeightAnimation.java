/*
 * Drives a view's layout height from one value to another as the animation runs, and passes each
 * intermediate height to an optional listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Animates a view's height from one value to another, reporting each step. */
public class CalendarHeightAnimation extends Animation {

    public interface HeightListener {
        void onHeightChanged(int h);
    }

    private final View target;
    private final HeightListener listener;
    private int fromHeight;
    private int toHeight;

    public CalendarHeightAnimation(View target, HeightListener listener) {
        this.target = target;
        this.listener = listener;
    }

    /**
     * Must be called before the animation starts; both heights are 0 until then.
     */
    public void setHeightRange(int from, int to) {
        this.fromHeight = from;
        this.toHeight = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear interpolation: from 100 to 300 at time 0.5 gives 200. The cast truncates toward
        // zero.
        int h = (int) (fromHeight + (toHeight - fromHeight) * interpolatedTime);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // A view without layout params is not resized, but the listener is still told the height.
        if (params != null) {
            params.height = h;
            target.requestLayout();
        }
        if (listener != null) {
            listener.onHeightChanged(h);
        }
    }
}
