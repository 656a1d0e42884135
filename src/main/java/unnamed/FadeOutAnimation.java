package unnamed;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;

/** Fades a view out over 300 ms (after an optional delay) and keeps it hidden. */
public class FadeOutAnimation extends AnimationSet {

    public static final long DURATION = 300L;

    public FadeOutAnimation() {
        this(0);
    }

    /** Starts after the delay in milliseconds. */
    public FadeOutAnimation(int delay) {
        super(true);
        setInterpolator(new AccelerateInterpolator());
        addAnimation(new AlphaAnimation(1f, 0f));
        setDuration(DURATION);
        setStartOffset(delay);
        setFillAfter(true);
    }
}
