package unnamed;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * An edit panel going away: by default it slides down by its own height and fades out, and stays
 * hidden. With an offset it is the view raised for editing coming back down: it moves from that
 * vertical offset (px) to where it rests and stays visible; the caller clears the view's
 * translation when it starts.
 */
public class EditPanelHideAnimation extends AnimationSet {

    public static final long DURATION = 300L;

    public EditPanelHideAnimation() {
        super(true);
        addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f));
        addAnimation(new AlphaAnimation(1f, 0f));
        setDuration(DURATION);
        setInterpolator(new AccelerateInterpolator());
        setFillAfter(true);
    }

    public EditPanelHideAnimation(int fromYDelta) {
        super(true);
        addAnimation(new TranslateAnimation(0f, 0f, fromYDelta, 0f));
        setDuration(DURATION);
        setInterpolator(new DecelerateInterpolator());
    }
}
