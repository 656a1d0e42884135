package unnamed;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

/** The screen under the card view coming back to its full size as the view closes. */
public class ParentRootResetAnimation extends AnimationSet {

    public ParentRootResetAnimation() {
        super(true);
        addAnimation(new ScaleAnimation(0.95f, 1f, 0.95f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        setDuration(300);
        setInterpolator(new DecelerateInterpolator());
    }
}
