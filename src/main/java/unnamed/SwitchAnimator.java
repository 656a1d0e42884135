package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Switches a view between two modes: fades it out, lets the callback apply the new mode, and
 * fades it back in.
 */
public class SwitchAnimator {

    public interface Callback {
        void onSwitchAnimationChanged(boolean isShow);
    }

    private static final long DURATION = 150;

    private final View view;
    private final Callback callback;

    public SwitchAnimator(View view, Callback callback) {
        this.view = view;
        this.callback = callback;
    }

    public void start(final boolean isShow) {
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.animate().setListener(null);
                if (callback != null) {
                    callback.onSwitchAnimationChanged(isShow);
                }
                view.animate().alpha(1f).setDuration(DURATION);
            }
        });
    }
}
