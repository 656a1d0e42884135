/*
 * Draws a four-cornered region over the camera view, outlined at high opacity and filled at lower
 * opacity in one colour. setPoints rebuilds a closed path from exactly four points and requests a
 * redraw, and onDraw paints that path. animatePoints moves from the current corners to new ones
 * over 300 ms by calling setPoints on each frame. The animating flag makes calls that arrive while
 * an animation runs be dropped rather than queued.
 */
package com.tencent.wework.filescan.api;

import com.tencent.wework.R;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ColorUtil;
import unnamed.ResourceUtil;

public class FloatRectView extends View {

    private Paint drawPaint;

    private Path pointsPath;

    private Point[] currentPoints;

    private boolean animating = false;

    public FloatRectView(Context context) {
        super(context);
        initUI();
    }

    public FloatRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public FloatRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    /**
     * Makes a deep copy so that the per-frame writes into the copy leave currentPoints untouched,
     * since the interpolation reads from it. Null input gives null.
     */
    private Point[] copyPoints(Point[] src) {
        if (null == src) {
            return null;
        }

        Point[] newCopy = new Point[src.length];
        for (int i=0; i<src.length; i++) {
            newCopy[i] = new Point(src[i].x, src[i].y);
        }
        return newCopy;
    }

    /**
     * invalidate may only be called on the main thread; from any other thread, postInvalidate
     * schedules the redraw there instead.
     */
    private void invalidateSafely() {
        Looper mainLooper = Looper.getMainLooper();
        if (Looper.myLooper() == mainLooper) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    private void initUI() {
        drawPaint = new Paint();
        // Only the RGB part of this colour survives, because onDraw overwrites the alpha before
        // each pass.
        drawPaint.setColor(ColorUtil.getColor(getContext(), R.color.AC08));
        drawPaint.setStrokeWidth(ResourceUtil.dpToPx(1.0F));
        pointsPath = new Path();
    }

    /**
     * With no current points, the view jumps straight to the target, and the animation then runs
     * from target to target, so nothing visibly moves.
     */
    public void animatePoints(final Point[] targetPoints){
        if (animating) {
            return;
        }

        if (null == currentPoints) {
            setPoints(targetPoints);
            currentPoints = targetPoints;
        }

        // Scratch array rewritten on every frame and passed to setPoints.
        final Point[] newPoints = copyPoints(currentPoints);
        //New change animator
        final ValueAnimator positionAnimator = ValueAnimator.ofFloat(0,1);
        //Setup the duration of the animation
        positionAnimator.setDuration(300);
        positionAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //Obtain the progress of the current animation, a floating value between 0 and 1.
                float animatorValue = (float) valueAnimator.getAnimatedValue();

                //Set interpolation calculation position
                for( int i = 0; i<targetPoints.length; i++) {
                    // Linear interpolation with truncation toward zero: from x 100 to x 200 at
                    // progress 0.25 gives 125. The loop runs over targetPoints, so both arrays are
                    // expected to hold four points.
                    newPoints[i].x = (int) (currentPoints[i].x + (targetPoints[i].x - currentPoints[i].x) * animatorValue);
                    newPoints[i].y = (int) (currentPoints[i].y + (targetPoints[i].y - currentPoints[i].y) * animatorValue);
                }

                setPoints(newPoints);
            }
        });
        positionAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // Keeps a reference to the caller's array, not a copy, as the start for the next
                // animation.
                currentPoints = targetPoints;
                animating = false;
            }

            @Override
            public void onAnimationStart(Animator animator) {
                animating = true;
            }
        });

        positionAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!pointsPath.isEmpty()) {
            // The stroke is drawn at 229/255 (about 90%), then the fill at 102/255 (about 40%)
            // over the same path.
            drawPaint.setAlpha(229);
            drawPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(pointsPath, drawPaint);

            drawPaint.setAlpha(102);
            drawPaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(pointsPath, drawPaint);
        }
    }

    public void setColor(int color) {
        drawPaint.setColor(color);
    }

    /**
     * Null clears the path so that onDraw draws nothing. Any length other than four throws, and
     * the path stays as it was.
     */
    public void setPoints(Point[] xy) {
        if (null == xy) {
            pointsPath.reset();
        } else {
            if (xy.length != 4) {
                throw new IllegalArgumentException("points invalid: "+xy.length);
            }

            pointsPath.reset();
            pointsPath.moveTo(xy[0].x, xy[0].y);
            pointsPath.lineTo(xy[1].x, xy[1].y);
            pointsPath.lineTo(xy[2].x, xy[2].y);
            pointsPath.lineTo(xy[3].x, xy[3].y);
            // Adds the edge from the fourth corner back to the first, so the fill covers the whole
            // quadrilateral.
            pointsPath.close();
        }
        this.invalidateSafely();
    }

}
