package unnamed;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;

/**
 * An animation of an int property of an object (a property with a setter, e.g. "width" for
 * setWidth): built with ofInt, tuned, then started.
 */
public final class AnimatorUtil {

    private final ObjectAnimator animator;

    private AnimatorUtil(ObjectAnimator animator) {
        this.animator = animator;
    }

    /** Animates the property to (or through) the values. */
    public static AnimatorUtil ofInt(Object target, String propertyName, int... values) {
        return new AnimatorUtil(ObjectAnimator.ofInt(target, propertyName, values));
    }

    public AnimatorUtil setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public void setStartDelay(long delay) {
        animator.setStartDelay(delay);
    }

    public void setEvaluator(TypeEvaluator evaluator) {
        animator.setEvaluator(evaluator);
    }

    public void start() {
        animator.start();
    }
}
