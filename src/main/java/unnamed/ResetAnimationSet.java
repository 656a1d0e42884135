package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;

/** The background coming back to rest as the view shows: it fades in to full opacity. */
public class ResetAnimationSet extends AnimationSet {

    public ResetAnimationSet() {
        super(true);
        addAnimation(new AlphaAnimation(0f, 1f));
        setDuration(300);
        setInterpolator(new DecelerateInterpolator());
    }
}
