package unnamed;

import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Moves a view from a vertical offset back to where it rests; the caller sets the view's
 * translation to 0 before starting it.
 */
public class TranslateResetAnimation extends AnimationSet {

    public TranslateResetAnimation(int fromYDelta) {
        super(true);
        addAnimation(new TranslateAnimation(0f, 0f, fromYDelta, 0f));
        setDuration(300);
        setInterpolator(new DecelerateInterpolator());
    }
}
