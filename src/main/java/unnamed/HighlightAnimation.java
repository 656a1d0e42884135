package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

/** Highlight of a row: the overlay stays for a moment, then fades out. */
public class HighlightAnimation extends AlphaAnimation {

    public HighlightAnimation() {
        super(1f, 0f);
        setStartOffset(800);
        setDuration(1000);
        setInterpolator(new DecelerateInterpolator());
    }
}
