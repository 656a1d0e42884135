/*
 * Slides the card up by its own full height while it fades to transparent, both on one shared 300
 * ms accelerating timing.
 */
package unnamed;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/** The applicant card sliding up out of sight and fading out; it stays hidden. */
public class CardSlideAnimation extends AnimationSet {

    public CardSlideAnimation() {
        super(true);
        // Y goes from 0 to -1 of the view's own height, so the card ends exactly one height above
        // its place.
        addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f));
        addAnimation(new AlphaAnimation(1f, 0f));
        setDuration(300);
        setInterpolator(new AccelerateInterpolator());
        setFillAfter(true);
    }
}
