package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;

/**
 * Brings a view from the alpha it has back to fully opaque over 300 ms; the caller sets the view's
 * alpha to 1 when it starts.
 */
public class AlphaRestoreAnimation extends AnimationSet {

    public static final long DURATION = 300L;

    public AlphaRestoreAnimation(float fromAlpha) {
        super(true);
        addAnimation(new AlphaAnimation(fromAlpha, 1f));
        setDuration(DURATION);
        setInterpolator(new DecelerateInterpolator());
    }
}
