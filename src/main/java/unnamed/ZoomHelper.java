/*
 * Keeps three matrices. The base matrix fits the drawable into the view by the scale type, and the
 * supplementary matrix holds the user's pinch and pan. The draw matrix, base followed by
 * supplementary, is pushed to the ImageView in MATRIX mode. The constructor registers the helper
 * as the view's touch listener, and each touch goes to the scale detector, then the scroll
 * detector, then the listener. apply recomputes the base matrix every time, so a change in view
 * size takes effect at the next gesture.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Lets the user zoom (pinch, 1x to 3x) and move the picture of an ImageView; the listener hears
 * every touch on it with the rectangle the picture takes on screen.
 */
public class ZoomHelper implements View.OnTouchListener {
    /**
     * This is the upper bound. onScale also keeps the scale from going below 1x.
     */
    private static final float MAX_SCALE = 3f;

    /** Told of each touch on the picture and where the picture now lies. */
    public interface ZoomListener {
        void onPhotoTouchEvent(RectF displayRect, MotionEvent event);
    }

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    /**
     * It is applied after the base matrix, so its scale is relative to the fitted size, where 1
     * means fitted.
     */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private ZoomListener listener;

    public ZoomHelper(ImageView imageView) {
        this.imageView = imageView;
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                float factor = detector.getScaleFactor();
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                // Example: at scale 2.5 with a factor of 1.5, the target of 3.75 is clamped to 3,
                // so the factor becomes 1.2 and the new scale is exactly 3.
                factor = target / scale;
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Dragging pans only while zoomed in. At 1x the scroll is consumed and nothing
                // moves.
                if (currentScale() > 1f) {
                    suppMatrix.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }
        });
        // This replaces any touch listener the view already had.
        imageView.setOnTouchListener(this);
    }

    public void setZoomListener(ZoomListener listener) {
        this.listener = listener;
    }

    public void attach(ZoomListener listener) {
        setZoomListener(listener);
    }

    /** How the picture fits the view before any zoom; FIT_CENTER or CENTER_CROP. */
    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        // Clears the zoom and pan. apply then recomputes the base matrix for the new fit.
        suppMatrix.reset();
        apply();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (listener != null) {
            listener.onPhotoTouchEvent(getDisplayRect(), event);
        }
        // Always consumes the event, so the view keeps receiving the whole gesture.
        return true;
    }

    private float currentScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        // Only the X scale is read. Every change to the supplementary matrix is a uniform scale or
        // a translation, so X and Y scale stay equal.
        return values[Matrix.MSCALE_X];
    }

    private void updateBaseMatrix() {
        baseMatrix.reset();
        Drawable d = imageView.getDrawable();
        int vw = imageView.getWidth();
        int vh = imageView.getHeight();
        // With no drawable, an unmeasured view or an unknown drawable size, the base matrix stays
        // the identity.
        if (d == null || vw <= 0 || vh <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        // Example: a 1080x1920 view and a 540x540 drawable. FIT_CENTER takes min(2, 3.56) = 2,
        // giving 1080x1080 moved down by 420. CENTER_CROP takes 3.56, giving 1920x1920 moved left
        // by 420.
        float scale = scaleType == ImageView.ScaleType.CENTER_CROP
                ? Math.max(vw / dw, vh / dh) : Math.min(vw / dw, vh / dh);
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate((vw - dw * scale) / 2f, (vh - dh * scale) / 2f);
    }

    private void apply() {
        updateBaseMatrix();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        // The view only uses the image matrix in MATRIX scale type.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setImageMatrix(drawMatrix);
    }

    private RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return new RectF();
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Maps the drawable's bounds through the matrix the view currently holds. Before the first
        // apply, that is whatever the view's own scale type produced.
        imageView.getImageMatrix().mapRect(rect);
        return rect;
    }
}
