package unnamed;

import android.view.View;

import org.jdeferred.Promise;

/** A view floating over other apps (a window of its own): it is attached, shown and hidden. */
public interface FloatingView {

    void attachToWindow();

    void show();

    void hide();

    /** Takes the view off the screen for good. */
    void dismiss();

    boolean isAttachedToWindow();

    /** Resolves with whether the view is really on screen. */
    Promise<Boolean, Throwable, Void> hitCheck();

    /** The view on screen that the floating view follows; null for none. */
    void setTarget(View target);
}
