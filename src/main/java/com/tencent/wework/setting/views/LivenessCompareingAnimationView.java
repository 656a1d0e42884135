/*
 * An overlay for a face check that draws a dimmed mask with a circular opening and a ring that
 * changes with drawState. setDrawParam scales the circle from camera-frame to screen size and
 * fixes its center, so it must run before the first draw and before states 2 to 4 are set.
 * setDrawState configures the paints and schedules a redraw. onDraw then draws an outline circle
 * (state 1), a sweeping arc that reposts itself every 10 ms until it passes 360 degrees (state 2),
 * a full ring with a filled inner disc (state 3), or the ring in the failed color with the failed
 * bitmap centered (state 4); state 0 draws only the mask.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tencent.wework.R;

import unnamed.ResourceUtil;
import unnamed.Logger;

public class LivenessCompareingAnimationView extends View {
    private static final String TAG = "LivenessCompareingAnimationView";

    Paint backgroundPaint;
    Paint paint;
    Paint fillPaint;
    Paint bitmapPaint;
    Paint clearPaint;

    private Drawable failedDrawable;

    private float sweepAngle;
    float radius;
    float innerRadius;
    float circleCenterX;
    float circleCenterY;
    private RectF arcRect;
    private RectF boundsRect;

    /**
     * 0 on creation; values 1 to 4 select the drawing branch in onDraw.
     */
    int drawState;
    /**
     * Degrees added to sweepAngle on each frame of state 2.
     */
    private float sweepStep;
    public LivenessCompareingAnimationView(Context context) {
        super(context);
        paint = new Paint();
        fillPaint=new Paint();
        clearPaint=new Paint();
        bitmapPaint=new Paint();
        backgroundPaint = new Paint();
        drawState = 0;

        sweepAngle = 0;
        sweepStep = 0.1f;

        initPaints();
    }

    private void logState(String tag) {
        Logger.t(
                TAG,
                "updateUIState drawState",
                drawState,
                sweepAngle
        );
    }

    private void drawMask(Canvas canvas) {
        // boundsRect is set only in setDrawParam.
        canvas.drawRect(boundsRect, backgroundPaint);
        // CLEAR mode erases pixels instead of painting, cutting a disc of innerRadius out of the
        // mask just drawn.
        canvas.drawCircle(circleCenterX, circleCenterY, innerRadius, clearPaint);
    }

    private void initPaints() {
        backgroundPaint.setColor(getResources().getColor(R.color.liveness_mask_background));
        backgroundPaint.setStyle(Paint.Style.FILL);

        //clear
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setColor(ResourceUtil.getColor(R.color.transparent));
        clearPaint.setAntiAlias(true);
    }

    public void setDrawState(int state, int tafeID) {
        // Setting the current state again is ignored, so a running sweep isn't restarted.
        if (drawState == state) {
            return;
        }

        logState("resetPaint");
        drawState = state;

        if (drawState == 1) {
            paint.setColor(getResources().getColor(R.color.liveness_circle_normal));
            paint.setStrokeWidth(2f);
            paint.setStyle(Paint.Style.STROKE);

            paint.setAntiAlias(true);
            postInvalidateDelayed(10L);
        }
        else if (drawState == 2) {
            // Example: starting from 0 in steps of 1.5 every 10 ms, the arc reaches 360 after 240
            // frames, about 2.4 s at least. The frame at exactly 360 adds one more step to 361.5,
            // and the next frame stops reposting.
            sweepAngle = 0;
            paint.setColor(getResources().getColor(R.color.liveness_circle_normal));
            paint.setStrokeWidth(20f);
            paint.setStyle(Paint.Style.STROKE);

            paint.setAntiAlias(true);

            sweepStep = 1.5f;

            // Built from the current center and radius, so setDrawParam has to have run first.
            arcRect=new RectF(circleCenterX - radius, circleCenterY - radius, circleCenterX + radius, circleCenterY + radius);
            postInvalidateDelayed(10L);
        }
        else if (drawState == 3) {
            // Reuses the arc rect from state 2 when there is one.
            if (arcRect == null) {
                arcRect=new RectF(circleCenterX - radius, circleCenterY - radius, circleCenterX + radius, circleCenterY + radius);
            }
            paint.setColor(getResources().getColor(R.color.liveness_circle_normal));
            sweepAngle = 360;

            fillPaint.setColor(getResources().getColor(R.color.liveness_inner_fill));
            fillPaint.setStrokeWidth(0f);
            fillPaint.setStyle(Paint.Style.FILL);

            fillPaint.setAntiAlias(true);
            postInvalidateDelayed(10L);
        }
        else if (drawState == 4) {
            if (arcRect == null) {
                arcRect=new RectF(circleCenterX - radius, circleCenterY - radius, circleCenterX + radius, circleCenterY + radius);
            }
            sweepAngle = 360;

            paint.setColor(getResources().getColor(R.color.liveness_circle_failed));
            paint.setStrokeWidth(20f);
            paint.setStyle(Paint.Style.STROKE);

            paint.setAntiAlias(true);

            if (failedDrawable != null && bitmapPaint == null) {
                bitmapPaint = new Paint();
                bitmapPaint.setAntiAlias(true);
            }

            postInvalidateDelayed(10L);
        }
    }

    public PointF getCircleCenter() {
        return new PointF(circleCenterX, circleCenterY);
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawMask(canvas);

        if (drawState == 1) {
            canvas.drawCircle(circleCenterX, circleCenterY, radius, paint);
        } else if (drawState == 2) {
            canvas.drawArc(arcRect, -90, sweepAngle, false, paint);

            logState("onDraw");
            // Each frame draws, then advances the angle and reposts; this loop is what drives the
            // animation.
            if (sweepAngle <= 360) {
                sweepAngle += sweepStep;

                postInvalidateDelayed(10L);
            }
        } else if (drawState == 3) {
            canvas.drawArc(arcRect, -90, sweepAngle, false, paint);
            canvas.drawCircle(circleCenterX, circleCenterY, innerRadius, fillPaint);
        } else if (drawState == 4) {
            canvas.drawArc(arcRect, -90, sweepAngle, false, paint);
            canvas.drawCircle(circleCenterX, circleCenterY, innerRadius, fillPaint);
            // Casts to BitmapDrawable, so setFailedDrawable must have been given a BitmapDrawable
            // before state 4 draws.
            int width = ((BitmapDrawable) failedDrawable).getIntrinsicWidth();
            int height = ((BitmapDrawable) failedDrawable).getIntrinsicHeight();
            // Half the intrinsic size is subtracted so the bitmap is centered on the circle; width
            // / 2 is integer division.
            canvas.drawBitmap(((BitmapDrawable) failedDrawable).getBitmap(), circleCenterX - width / 2, circleCenterY - height / 2, bitmapPaint);
        }
    }

    public void setDrawParam(PointF cameraDataSize, PointF bitmapDataSize, PointF screenSize, float radius) {
        Logger.t(TAG, "setDrawParam", cameraDataSize, bitmapDataSize, screenSize, radius);
        // Scales from camera-frame pixels to screen pixels by width. Example: a screen width of
        // 1080 and a camera width of 720 give 1.5, so radius 200 becomes 300 screen pixels.
        float ratio = (screenSize.x * 1.0f) / cameraDataSize.x;
        float cameraDataHeight = cameraDataSize.y;

        boundsRect = new RectF(0, 0, screenSize.x, screenSize.y);
        float cameraDataRadius = radius * 1.0f * ratio;
        // The inner disc, which is also the opening in the mask, is ResourceUtil.dip2px(4f) pixels
        // smaller than the ring.
        innerRadius = cameraDataRadius - ResourceUtil.dip2px(4f);
        this.radius = cameraDataRadius;

        circleCenterX = (screenSize.x * 1.0f) / 2;
        // Centered horizontally; vertically, the circle's top edge sits dip2px(85f) below the top
        // of the view.
        circleCenterY = ResourceUtil.dip2px(85f) + cameraDataRadius;
    }

    public void setFailedDrawable(Drawable drawable) {
        failedDrawable = drawable;
    }
}
