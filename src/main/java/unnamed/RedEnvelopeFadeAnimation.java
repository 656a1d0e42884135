package unnamed;

import android.view.animation.AlphaAnimation;

/** Fades a part of an opened red envelope out. */
public class RedEnvelopeFadeAnimation extends RedEnvelopeAnimation {

    public RedEnvelopeFadeAnimation() {
        addAnimation(new AlphaAnimation(1f, 0f));
    }
}
