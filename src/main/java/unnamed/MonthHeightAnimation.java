package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates a view's height from one value to another (setRange), e.g. a calendar growing or
 * shrinking to the height of the month shown; the listener hears each height.
 */
public class MonthHeightAnimation extends Animation {

    /** Hears the height set at each step. */
    public interface HeightListener {
        void onHeightChanged(int height);
    }

    private final View target;
    private final HeightListener listener;
    private int fromHeight;
    private int toHeight;

    public MonthHeightAnimation(View target, HeightListener listener) {
        this.target = target;
        this.listener = listener;
    }

    public void setRange(int fromHeight, int toHeight) {
        this.fromHeight = fromHeight;
        this.toHeight = toHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        int height = (int) (fromHeight + (toHeight - fromHeight) * interpolatedTime);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        if (params != null) {
            params.height = height;
            target.setLayoutParams(params);
        }
        if (listener != null) {
            listener.onHeightChanged(height);
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
