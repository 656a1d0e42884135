package unnamed;

import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * The applicant card moving down onto the self card on accept: it travels the vertical distance
 * (px) a bounce further, then settles back by the bounce (px); it stays where it ends.
 */
public class CardMoveAnimation extends AnimationSet {

    public CardMoveAnimation(int bounce, int toYDelta) {
        super(false);
        TranslateAnimation move = new TranslateAnimation(0f, 0f, 0f, toYDelta + bounce);
        move.setDuration(300);
        move.setInterpolator(new DecelerateInterpolator());
        TranslateAnimation settle = new TranslateAnimation(0f, 0f, 0f, -bounce);
        settle.setStartOffset(300);
        settle.setDuration(150);
        addAnimation(move);
        addAnimation(settle);
        setFillAfter(true);
    }
}
