/*
 * Drives an ImageView's image matrix from touch. A base matrix fits the rotated drawable into the
 * padded view by the chosen scale type, a second matrix holds the user's pinch, double-tap and
 * drag, and their product is set on the view. update() rebuilds the fit and clears the user's
 * zoom; it runs when the scale type or rotation is set, when zoom is turned off, and when the
 * view's size changes. Touches feed a scale detector (only while zoomable) and a gesture detector,
 * which also routes single taps and long presses to the listeners.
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
 * Pinch-zoom, double-tap zoom and panning for an ImageView, through its image matrix. The image is
 * first fitted to the view by the scale type (and turned by the rotation), then scaled between 1x
 * and 3x and moved by the user. Taps and long presses go to the listeners set.
 */
public class ImageZoomHelper implements View.OnTouchListener {

    /** Hears a single tap on the view, at view coordinates. */
    public interface ImageGestureListener {
        void onViewTap(View view, float x, float y);
    }

    /**
     * Bounds of the user's zoom relative to the fitted image: a double tap toggles between MIN and
     * MID, and pinching stops at MAX.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private final ImageView view;
    /**
     * baseMatrix fits the drawable to the view, suppMatrix holds the user's zoom and pan on top of
     * it, and drawMatrix is their product handed to the view.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private float rotation;
    private boolean zoomable = true;
    private ImageGestureListener gestureListener;
    private ZoomImageView.ImageTapListener tapListener;
    private View.OnLongClickListener longClickListener;

    public ImageZoomHelper(ImageView imageView) {
        this.view = imageView;
        // setImageMatrix only takes effect under MATRIX, so the requested fit is kept in scaleType
        // instead.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onViewTap(view, e.getX(), e.getY());
                }
                if (tapListener != null) {
                    tapListener.onImageTap(view, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (zoomable) {
                    // Example: at 1x the target is 2, so the factor is 2; at 2.5x the target is 1,
                    // so the factor is 0.4; both zoom around the tap point.
                    float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                    zoomBy(target / getScale(), e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Pans only when zoomed in; dx and dy are the distance moved since the last event,
                // negated so the image follows the finger.
                if (zoomable && getScale() > MIN_SCALE) {
                    suppMatrix.postTranslate(-dx, -dy);
                    apply();
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(view);
                }
            }
        });
        imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                // The fit depends on the view's size, so only a size change refits; a move alone
                // does not.
                if (r - l != or - ol || b - t != ob - ot) {
                    update();
                }
            }
        });
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) {
            update();
        }
    }

    public void setScaleType(ImageView.ScaleType type) {
        // MATRIX is ignored, since the view itself already runs in MATRIX and the fit needs a
        // concrete rule.
        if (type != null && type != ImageView.ScaleType.MATRIX) {
            scaleType = type;
            update();
        }
    }

    /** Turns the image to the degrees and fits it again. */
    public void setRotationTo(float degrees) {
        rotation = degrees % 360;
        update();
    }

    public void setOnGestureListener(ImageGestureListener listener) {
        gestureListener = listener;
    }

    public void setGestureListener(ImageGestureListener listener) {
        gestureListener = listener;
    }

    public void setOnImageTapListener(ZoomImageView.ImageTapListener listener) {
        tapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        longClickListener = listener;
    }

    /** Fits the current drawable to the view again and drops the user's zoom. */
    public void update() {
        suppMatrix.reset();
        Drawable d = view.getDrawable();
        int vw = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int vh = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        baseMatrix.reset();
        // Without a drawable, a laid-out view or an intrinsic size, the base stays the identity.
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            Matrix turn = new Matrix();
            // Rotating about the origin can move the image into negative coordinates, and the
            // translate by the turned bounds brings it back. Example: a 400x200 image at 90
            // degrees maps to (-200,0)-(0,400), is shifted by 200 in x, and is then fitted as
            // 200x400.
            turn.postRotate(rotation);
            RectF turned = new RectF();
            turn.mapRect(turned, src);
            baseMatrix.postRotate(rotation);
            baseMatrix.postTranslate(-turned.left, -turned.top);
            RectF fitted = new RectF(0, 0, turned.width(), turned.height());
            RectF dst = new RectF(0, 0, vw, vh);
            Matrix fit = new Matrix();
            switch (scaleType) {
                case CENTER_CROP: {
                    // Scales the image to cover the view, then centres the overflow. Example: a
                    // 400x400 image in a 1000x500 view gives s = 2.5 and a shift of (0, -250).
                    float s = Math.max(vw / fitted.width(), vh / fitted.height());
                    fit.postScale(s, s);
                    fit.postTranslate((vw - fitted.width() * s) / 2, (vh - fitted.height() * s) / 2);
                    break;
                }
                case CENTER:
                    fit.postTranslate((vw - fitted.width()) / 2, (vh - fitted.height()) / 2);
                    break;
                case FIT_START:
                    fit.setRectToRect(fitted, dst, Matrix.ScaleToFit.START);
                    break;
                case FIT_END:
                    fit.setRectToRect(fitted, dst, Matrix.ScaleToFit.END);
                    break;
                case FIT_XY:
                    fit.setRectToRect(fitted, dst, Matrix.ScaleToFit.FILL);
                    break;
                default:
                    fit.setRectToRect(fitted, dst, Matrix.ScaleToFit.CENTER);
                    break;
            }
            baseMatrix.postConcat(fit);
        }
        apply();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With no drawable the touch is not consumed and passes on.
        if (view.getDrawable() == null) {
            return false;
        }
        if (zoomable) {
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        // A pinch may leave the image below 1x; lifting the finger snaps it back to the plain fit.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getScale() < MIN_SCALE) {
            suppMatrix.reset();
            apply();
        }
        return true;
    }

    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        // The user's scale, taken as the length of the matrix's first column.
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        // Clamps the resulting scale to 0.75..3, then scales by the ratio around the focus.
        // Example: at 2.5x a factor of 1.5 would give 3.75, so the matrix is scaled by 3/2.5 =
        // 1.2.
        float target = Math.max(MIN_SCALE * 0.75f, Math.min(MAX_SCALE, scale * factor));
        suppMatrix.postScale(target / scale, target / scale, focusX, focusY);
        apply();
    }

    private void apply() {
        // Base first, then the user's matrix, so zoom and pan act in view coordinates on the
        // already fitted image.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        view.setImageMatrix(drawMatrix);
    }
}
