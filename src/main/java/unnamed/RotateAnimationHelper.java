package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about its vertical centre line (a card flip), used when the app switches between
 * enterprises. isAnimating is true while a turn runs; pendingTask is work to run once the turned-in
 * screen shows.
 */
public class RotateAnimationHelper {

    /** Length of one turn in ms. */
    public static int duration = 300;
    public static volatile boolean isAnimating;
    public static Runnable pendingTask;

    /** Turns view from fromDegrees to toDegrees about the Y axis; listener hears start and end. */
    public void rotate(View view, float fromDegrees, float toDegrees, final Animation.AnimationListener listener) {
        if (view == null) {
            return;
        }
        FlipAnimation animation = new FlipAnimation(fromDegrees, toDegrees,
                view.getWidth() / 2f, view.getHeight() / 2f);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                isAnimating = true;
                if (listener != null) {
                    listener.onAnimationStart(a);
                }
            }

            @Override
            public void onAnimationEnd(Animation a) {
                isAnimating = false;
                if (listener != null) {
                    listener.onAnimationEnd(a);
                }
            }

            @Override
            public void onAnimationRepeat(Animation a) {
                if (listener != null) {
                    listener.onAnimationRepeat(a);
                }
            }
        });
        view.startAnimation(animation);
    }

    public void startRotate(View view, float fromDegrees, float toDegrees, Animation.AnimationListener listener) {
        rotate(view, fromDegrees, toDegrees, listener);
    }

    /** Rotation about the Y axis through (centerX, centerY), seen with perspective. */
    private static class FlipAnimation extends Animation {
        private final float from;
        private final float to;
        private final float centerX;
        private final float centerY;
        private Camera camera;

        FlipAnimation(float from, float to, float centerX, float centerY) {
            this.from = from;
            this.to = to;
            this.centerX = centerX;
            this.centerY = centerY;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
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
