package unnamed;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/** A card leaving: it shrinks a little towards its center and fades out, and stays hidden. */
public class HideAnimationSet extends AnimationSet {

    public HideAnimationSet() {
        super(true);
        addAnimation(new ScaleAnimation(1f, 0.8f, 1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        addAnimation(new AlphaAnimation(1f, 0f));
        setDuration(300);
        setInterpolator(new AccelerateInterpolator());
        setFillAfter(true);
    }
}
