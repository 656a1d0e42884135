package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import unnamed.MeetingProto.ShapeParams;

/** A shape drawn on a page of a room's shared document; nth is its place among the page's shapes. */
public class ShareDocPageInfo {

    public final String roomKey;
    public final int nth;
    public final ShapeParams shape;
    private final int mPageIndex;

    public ShareDocPageInfo(String roomKey, int pageIndex, int nth, ShapeParams shape) {
        this.roomKey = roomKey;
        this.mPageIndex = pageIndex;
        this.nth = nth;
        this.shape = shape;
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    /** Paint of the shape, made on the first draw. */
    private Paint mPaint;

    /** A stroke still being drawn is redrawn frame by frame until it is complete. */
    public boolean isAnimating() {
        return shape != null && shape.complete == 0;
    }

    public boolean isFinished(long now) {
        return !isAnimating();
    }

    public void release() {
        mPaint = null;
    }

    /**
     * Draws the shape's segments onto the canvas, its points (x, y pairs scaled by 10000 of the
     * page) placed in the photo rectangle (x, y, width, height) and faded by the photo alpha.
     */
    public void draw(Canvas canvas, Canvas backCanvas, Bitmap backBuffer, float width, float height,
                     float x, float y, float alpha, long now) {
        if (canvas == null || shape == null || shape.points == null || shape.points.length < 4) {
            return;
        }
        if (mPaint == null) {
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeWidth(6);
        }
        mPaint.setColor(shape.color);
        mPaint.setAlpha((int) (Math.max(0f, Math.min(1f, alpha)) * Color.alpha(shape.color)));
        int[] points = shape.points;
        for (int i = 0; i + 3 < points.length; i += 2) {
            canvas.drawLine(x + points[i] * width / 10000f, y + points[i + 1] * height / 10000f,
                    x + points[i + 2] * width / 10000f, y + points[i + 3] * height / 10000f, mPaint);
        }
    }
}
