package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/** The card entering: it rises from a fifth of its height below and fades in. */
public class CardEnterAnimation extends AnimationSet {

    public CardEnterAnimation() {
        super(true);
        addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.2f, Animation.RELATIVE_TO_SELF, 0f));
        addAnimation(new AlphaAnimation(0f, 1f));
        setDuration(300);
        setInterpolator(new DecelerateInterpolator());
    }
}
