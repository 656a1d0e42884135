package unnamed;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;

/** The whole view fading out as it closes; it stays hidden. */
public class DismissAnimation extends AnimationSet {

    public DismissAnimation() {
        super(true);
        addAnimation(new AlphaAnimation(1f, 0f));
        setDuration(300);
        setInterpolator(new AccelerateInterpolator());
        setFillAfter(true);
    }
}
