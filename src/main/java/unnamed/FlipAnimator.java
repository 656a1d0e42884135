package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

/**
 * Turns a view about its vertical centre line in 3D, like a card: rotateOut turns it away (to 90
 * degrees), rotateIn turns the next face in (from -90); each half lasts `duration` ms.
 */
public class FlipAnimator {

    /** Length of one half of the flip, in milliseconds. */
    public static int duration = 300;

    /** Turns the view from one angle to another, speeding up, then hears the listener. */
    public void rotateOut(View view, float fromDegrees, float toDegrees, Animation.AnimationListener listener) {
        start(view, fromDegrees, toDegrees, true, listener);
    }

    /** Turns the view from one angle to another, slowing down. */
    public void rotateIn(View view, float fromDegrees, float toDegrees, Animation.AnimationListener listener) {
        start(view, fromDegrees, toDegrees, false, listener);
    }

    private void start(View view, float from, float to, boolean out, Animation.AnimationListener listener) {
        Flip flip = new Flip(from, to, view.getWidth() / 2f, view.getHeight() / 2f);
        flip.setDuration(duration);
        flip.setFillAfter(true);
        flip.setInterpolator(out ? new AccelerateInterpolator() : new DecelerateInterpolator());
        flip.setAnimationListener(listener);
        view.startAnimation(flip);
    }

    /** A turn about the Y axis through the centre, seen from in front. */
    private static final class Flip extends Animation {
        private final float from;
        private final float to;
        private final float centerX;
        private final float centerY;
        private final Camera camera = new Camera();

        Flip(float from, float to, float centerX, float centerY) {
            this.from = from;
            this.to = to;
            this.centerX = centerX;
            this.centerY = centerY;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            float degrees = from + (to - from) * interpolatedTime;
            Matrix matrix = t.getMatrix();
            camera.save();
            camera.rotateY(degrees);
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }
}
