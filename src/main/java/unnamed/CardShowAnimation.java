package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

/** A card showing: it grows from a little smaller at its center and fades in. */
public class CardShowAnimation extends AnimationSet {

    public CardShowAnimation() {
        super(true);
        addAnimation(new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        addAnimation(new AlphaAnimation(0f, 1f));
        setDuration(300);
        setInterpolator(new DecelerateInterpolator());
    }
}
