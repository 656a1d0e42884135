package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;

/** Fades a view in over 300 ms (after an optional delay) and keeps it shown. */
public class FadeInAnimation extends AnimationSet {

    public static final long DURATION = 300L;

    public FadeInAnimation() {
        this(0);
    }

    /** Starts after the delay in milliseconds. */
    public FadeInAnimation(int delay) {
        super(true);
        setInterpolator(new DecelerateInterpolator());
        addAnimation(new AlphaAnimation(0f, 1f));
        setDuration(DURATION);
        setStartOffset(delay);
        setFillAfter(true);
    }
}
