package unnamed;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/** Slides a part of an opened red envelope up by its own height, out of sight. */
public class RedEnvelopeSlideAnimation extends RedEnvelopeAnimation {

    public RedEnvelopeSlideAnimation() {
        addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f));
    }
}
