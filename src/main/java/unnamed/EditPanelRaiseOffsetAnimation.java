package unnamed;

import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/** Raises a view by a vertical offset (px, negative is up) for editing, and keeps it there. */
public class EditPanelRaiseOffsetAnimation extends AnimationSet {

    public static final long DURATION = 300L;

    public EditPanelRaiseOffsetAnimation(int toYDelta) {
        super(true);
        addAnimation(new TranslateAnimation(0f, 0f, 0f, toYDelta));
        setDuration(DURATION);
        setInterpolator(new DecelerateInterpolator());
        setFillAfter(true);
    }
}
