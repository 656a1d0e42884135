/*
 * Draws a circular load-progress indicator made of a translucent ring and a translucent pie wedge.
 * onSizeChanged derives the circle geometry from the view width. setProgress clamps and stores the
 * value under the object's lock and requests a redraw, and onDraw paints from the stored values.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ResourceUtil;
import unnamed.Logger;

public class MessageListFileDownloadProgressView extends View {

    /**
     * Both pixel sizes are computed once from dp, when the class loads.
     */
    private static final int progressInsetDp = ResourceUtil.dip2px(2.0f);
    private static final int ringPaddingDp = ResourceUtil.dip2px(6.0f);
    private Point center = new Point();
    private RectF progressBounds = new RectF();
    private int ringColor = ResourceUtil.getColor(2131100760);
    private int ringAlpha = 0x4f;
    private int mCircleRadius;
    private int ringWidth;
    private int progressRadius;
    private int progressAlpha = 0x4f;
    private int progressColor = ringColor;
    private Paint mPaint = new Paint();
    private int progress;
    private int max = 100;

    public MessageListFileDownloadProgressView(final Context context) {
        this(context, null);
    }

    public MessageListFileDownloadProgressView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageListFileDownloadProgressView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getProgress() {
        synchronized (this) {
            return progress;
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        mPaint.setColor(ringColor);
        mPaint.setAlpha(ringAlpha);
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke is twice ringWidth and centred on mCircleRadius, so it reaches ringWidth
        // inward from that radius.
        mPaint.setStrokeWidth(ringWidth * 2);
        mPaint.setAntiAlias(true);
        canvas.drawCircle(center.x, center.y, mCircleRadius, mPaint);

        mPaint.setStrokeWidth(0);
        mPaint.setColor(progressColor);
        mPaint.setAlpha(progressAlpha);
        progressBounds.set(center.x - progressRadius, center.y - progressRadius, center.x + progressRadius, center.y + progressRadius);
        mPaint.setStyle(Paint.Style.FILL);
        // The sweep starts at the top (270°) and runs negative, so the wedge covers the part not
        // yet loaded: progress 25 of 100 gives 90 - 360 = -270, three quarters. At 100 the sweep
        // is 0, and at 0 nothing is drawn.
        if (progress != 0) {
            canvas.drawArc(progressBounds, 270, (progress * 360 / max) - 360, true, mPaint);
        }
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The centre's y also uses half the width, so a square view is assumed, and mCircleRadius
        // is half the width times √2. For example, width 100 at a density where 6dp is 12px and
        // 2dp is 4px gives radius round(70.71) = 71, ringWidth 71 - 50 + 12 = 33 and
        // progressRadius 71 - 33 - 4 = 34.
        int halfWidth = w / 2;
        center.set(halfWidth, halfWidth);
        mCircleRadius = (int) Math.round(halfWidth / Math.cos(Math.PI / 4));
        ringWidth = (mCircleRadius - halfWidth) + ringPaddingDp;
        progressRadius = (mCircleRadius - ringWidth) - progressInsetDp;

        Logger.info("MessageListFileDownloadProgressView",
                "onSizeChanged mCenter", center, "mCircleRadius", mCircleRadius, "mCircleWidth", ringWidth,
                "mProgressRadius", progressRadius);
    }

    /**
     * Values below 0 become 0 and values above max become max before storing; postInvalidate
     * allows calls from outside the UI thread.
     */
    public void setProgress(int progress) {
        synchronized (this) {
            if (progress < 0) {
                progress = 0;
            }

            if (progress > max) {
                progress = max;
            }

            if (progress <= max) {
                this.progress = progress;
                postInvalidate();
            }
        }
    }
}
