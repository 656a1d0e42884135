package unnamed;

import android.view.animation.AlphaAnimation;

/** Fades a view out and keeps it transparent. */
public class HideAnimation extends AlphaAnimation {

    public HideAnimation() {
        super(1f, 0f);
        setDuration(200);
        setFillAfter(true);
    }
}
