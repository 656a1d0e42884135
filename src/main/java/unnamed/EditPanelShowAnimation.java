package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * An edit panel coming in: it fades in while moving to where it rests, by default up from one
 * panel height below; with an offset, from that vertical offset (px). It stays shown.
 */
public class EditPanelShowAnimation extends AnimationSet {

    public static final long DURATION = 300L;

    public EditPanelShowAnimation() {
        this(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f));
    }

    public EditPanelShowAnimation(int fromYDelta) {
        this(new TranslateAnimation(0f, 0f, fromYDelta, 0f));
    }

    private EditPanelShowAnimation(TranslateAnimation move) {
        super(true);
        addAnimation(move);
        addAnimation(new AlphaAnimation(0f, 1f));
        setDuration(DURATION);
        setInterpolator(new DecelerateInterpolator());
        setFillAfter(true);
    }
}
