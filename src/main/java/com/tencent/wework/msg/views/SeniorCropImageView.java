/*
 * Keeps one Matrix, imageMatrix, that maps bitmap pixels to view pixels and hands it to the
 * ImageView after every change. resetImage lays out the square frame and fits the picture whenever
 * the size, padding or bitmap changes. Drags go into moveBy, and pinches go through the
 * ScaleGestureDetector into scaleBy; both end in keepCropCovered, which shifts the picture back
 * over the frame. getCroppedBitmap runs the inverse of the same matrix to turn the frame into a
 * bitmap rectangle, and onDraw paints the dim mask and the frame outline over the picture.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows a picture under a square crop frame centred in the view (inset by the crop rect
 * padding). The picture can be dragged and pinched, but always covers the frame; the part under
 * the frame is what getCroppedBitmap() returns.
 */
public class SeniorCropImageView extends ImageView {
    /**
     * Zoom ceiling relative to the fitted scale: with minScale 0.5 the picture can grow to at most
     * 2.0.
     */
    private static final float MAX_SCALE_FACTOR = 4.0f;

    private final Matrix imageMatrix = new Matrix();
    private final RectF cropRect = new RectF();
    private final RectF imageRect = new RectF();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    private float cropRectPadding = 0f;
    /**
     * The scale at which the picture just covers the frame, set by resetImage; scaleBy never goes
     * below it.
     */
    private float minScale = 1f;
    private float lastX;
    private float lastY;
    /**
     * The pointer whose motion drives dragging; -1 while no finger is down.
     */
    private int activePointerId = -1;

    public SeniorCropImageView(Context context) {
        this(context, null);
    }

    public SeniorCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX is needed for setImageMatrix to be used when drawing; the other scale types let
        // the ImageView place the picture itself.
        setScaleType(ScaleType.MATRIX);
        maskPaint.setColor(0x99000000);
        maskPaint.setStyle(Paint.Style.FILL);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /** Space, in pixels, between the view's shorter side and the crop frame. */
    public void setCropRectPadding(float padding) {
        this.cropRectPadding = padding;
        // The frame size depends on the padding, so the picture is fitted again, which drops any
        // zoom or drag.
        resetImage();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // The field keeps the bitmap for fitting, clamping and cropping; setting a new one also
        // resets zoom and position.
        this.bitmap = bm;
        super.setImageBitmap(bm);
        resetImage();
    }

    /** The part of the picture under the crop frame, or null without a picture. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null || cropRect.isEmpty()) {
            return null;
        }
        Matrix inverse = new Matrix();
        if (!imageMatrix.invert(inverse)) {
            return null;
        }
        RectF src = new RectF(cropRect);
        // Maps the frame from view coordinates into bitmap pixels. For example, a frame left of 40
        // with the picture at scale 2 and translated by -100 gives bitmap x (40 + 100) / 2 = 70.
        inverse.mapRect(src);
        // Rounding can step a pixel past the bitmap edge, so each side is clamped to the bitmap
        // bounds before cutting.
        int left = Math.max(0, Math.round(src.left));
        int top = Math.max(0, Math.round(src.top));
        int right = Math.min(bitmap.getWidth(), Math.round(src.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(src.bottom));
        if (right <= left || bottom <= top) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before the first layout, width and height are 0 and resetImage returns early; this call
        // is where the frame first gets laid out.
        resetImage();
    }

    /** Lays the crop frame out and fits the picture to cover it, centred. */
    private void resetImage() {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        // The frame side is the shorter view side less padding at both ends, never negative.
        // Example: a 1080x1920 view with padding 40 gives side 1000 and a frame from (40, 460) to
        // (1040, 1460).
        float side = Math.max(0f, Math.min(w, h) - 2 * cropRectPadding);
        cropRect.set((w - side) / 2f, (h - side) / 2f, (w + side) / 2f, (h + side) / 2f);
        imageMatrix.reset();
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0 && side > 0) {
            // Takes the larger ratio so that both picture sides reach at least the frame side. A
            // 2000x1000 bitmap in a 1000 frame gives max(0.5, 1.0) = 1.0. Shifts of 540 - 1000 =
            // -460 in x and 960 - 500 = 460 in y then centre it, and its height matches the frame
            // exactly.
            minScale = Math.max(side / bitmap.getWidth(), side / bitmap.getHeight());
            imageMatrix.postScale(minScale, minScale);
            imageMatrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * minScale / 2f,
                    cropRect.centerY() - bitmap.getHeight() * minScale / 2f);
        }
        setImageMatrix(imageMatrix);
        invalidate();
    }

    private float currentScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        // Reading only the x scale works because the matrix only ever gets uniform scales and
        // translations, never rotation or skew.
        return values[Matrix.MSCALE_X];
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        if (bitmap == null) {
            return;
        }
        float scale = currentScale();
        // Clamps the resulting scale to minScale..4 x minScale. With minScale 0.5, current 1.8 and
        // factor 1.5, the target 2.7 is capped at 2.0, so the step applied around the focus is 2.0
        // / 1.8.
        float target = Math.max(minScale, Math.min(minScale * MAX_SCALE_FACTOR, scale * factor));
        imageMatrix.postScale(target / scale, target / scale, focusX, focusY);
        keepCropCovered();
    }

    private void moveBy(float dx, float dy) {
        if (bitmap == null) {
            return;
        }
        imageMatrix.postTranslate(dx, dy);
        keepCropCovered();
    }

    /** Moves the picture back so that no part of the crop frame is left uncovered. */
    private void keepCropCovered() {
        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(imageRect);
        float dx = 0;
        float dy = 0;
        // The scale stays at or above minScale, so the picture is at least as wide and tall as the
        // frame and at most one side per axis can fall short; the else branches rely on that.
        if (imageRect.left > cropRect.left) {
            dx = cropRect.left - imageRect.left;
        } else if (imageRect.right < cropRect.right) {
            dx = cropRect.right - imageRect.right;
        }
        if (imageRect.top > cropRect.top) {
            dy = cropRect.top - imageRect.top;
        } else if (imageRect.bottom < cropRect.bottom) {
            dy = cropRect.bottom - imageRect.bottom;
        }
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the scale detector first, so pinches are seen even though this
        // switch handles only drags.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_POINTER_UP: {
                int index = event.getActionIndex();
                if (event.getPointerId(index) == activePointerId) {
                    // When the tracked finger lifts, tracking moves to the other of the first two
                    // pointers and its position becomes the new origin, so the picture does not
                    // jump.
                    int other = index == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(other);
                    lastX = event.getX(other);
                    lastY = event.getY(other);
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(activePointerId);
                if (index < 0) {
                    return true;
                }
                float x = event.getX(index);
                float y = event.getY(index);
                // Translation is skipped while a pinch runs, but lastX and lastY still follow the
                // finger, so dragging resumes without a jump once the pinch ends.
                if (!scaleDetector.isInProgress()) {
                    moveBy(x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect.isEmpty()) {
            return;
        }
        maskPath.reset();
        // With EVEN_ODD the area inside both rectangles is left out, so the dim mask covers only
        // the ring outside the frame.
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        maskPath.addRect(cropRect, Path.Direction.CW);
        canvas.drawPath(maskPath, maskPaint);
        canvas.drawRect(cropRect, framePaint);
    }
}
