package unnamed;

import android.view.animation.AnimationSet;

/** The exit animations of an opened red envelope: 400 ms, and the view stays where it ends. */
public class RedEnvelopeAnimation extends AnimationSet {

    public static final long DURATION = 400L;

    public RedEnvelopeAnimation() {
        super(true);
        setDuration(DURATION);
        setFillAfter(true);
    }
}
