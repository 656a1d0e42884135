/*
 * Draws a list of ShareDocPageInfo shapes over the rectangle set by setPhotoParams. Each frame the
 * shapes are rendered into an offscreen ARGB_4444 buffer, which is then copied to the view's
 * canvas clipped to that rectangle. The buffer, and a back buffer handed to each shape, come from
 * a static bitmap pool and return to it on detach. setShapeList copies the shapes, and while any
 * shape is animating a handler loop keeps invalidating every 22 ms.
 */
package com.tencent.wework.multitalk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import unnamed.Logger;
import unnamed.ShareDocPageInfo;

public class ShareDocOverlayView extends View {

    private static final java.util.ArrayList<ShareDocPageInfo> EMPTY_SHAPES = new java.util.ArrayList<ShareDocPageInfo>();
    /**
     * Static pool shared by all instances; detached views put their buffers here, and obtainBitmap
     * takes from its head.
     */
    static LinkedList<Bitmap> bitmapPool = new LinkedList<Bitmap>();
    private Bitmap buffer;
    private Canvas bufferCanvas;
    private Paint paint = new Paint();
    private Bitmap backBuffer;
    private Canvas backBufferCanvas;
    private float photoAlpha;
    private float photoHeight;
    private float photoWidth;
    private float photoX;
    private float photoY;
    private List<ShareDocPageInfo> shapes = EMPTY_SHAPES;
    private RectF clipRect = new RectF();
    /**
     * Animation loop: each message redraws the view, then schedules the next message 22 ms later
     * unless every shape reports it is finished.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            invalidate();
            if (!allShapesDone()) {
                handler.sendEmptyMessageDelayed(1000, 22);
            }
        }
    };

    public ShareDocOverlayView(Context context) {
        super(context);
    }

    public ShareDocOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareDocOverlayView(Context context,
                               AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Null or already recycled bitmaps are not pooled; obtainBitmap still rechecks, since a pooled
     * bitmap can be recycled later.
     */
    static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmapPool.add(bitmap);
        }
    }

    private boolean hasAnimatingShape() {
        Iterator<ShareDocPageInfo> iterator = this.shapes.iterator();
        while (true) {
            if (iterator.hasNext()) {
                if (iterator.next().isAnimating())
                    return true;
                continue;
            }
            return false;
        }
    }

    /**
     * Checks every shape against one shared uptime; an empty list counts as done, which ends the
     * handler loop.
     */
    private boolean allShapesDone() {
        long now = SystemClock.uptimeMillis();
        Iterator<ShareDocPageInfo> iterator = this.shapes.iterator();
        while (true) {
            if (iterator.hasNext()) {
                if (!iterator.next().isFinished(now))
                    return false;
                continue;
            }
            return true;
        }
    }

    /**
     * Recycles every pooled bitmap and then empties the pool; if an exception stops the loop, it
     * is logged and clear is not reached.
     */
    public static void clearBitmapPool() {
        try {
            for (Bitmap bitmap : bitmapPool) {
                bitmap.recycle();
            }
            bitmapPool.clear();
            System.gc();
            Logger.log("ShareDocOverlayView", "clear done");
        } catch (Exception e) {
            Logger.log("ShareDocOverlayView", "clear err: ", e);
        }
    }

    /**
     * Reuses the pool's first bitmap if it is still valid, otherwise allocates one the size of the
     * view. A zero width or height makes createBitmap throw, and that error or an out-of-memory
     * error is caught and turned into null.
     */
    static Bitmap obtainBitmap(View view) {
        Bitmap bitmap;
        if (!bitmapPool.isEmpty()) {
            bitmap = bitmapPool.get(0);
            bitmapPool.remove(0);
        }
        else {
            bitmap = null;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            return bitmap;
        }
        try {
            return Bitmap.createBitmap(view.getWidth(),
                    view.getHeight(), Bitmap.Config.ARGB_4444);
        } catch (Throwable e) {
            Logger.log("ShareDocOverlayView", "createBitmap err: ", e);
            return null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both buffers go back to the pool; the old canvases stay, but onDraw rebuilds them
        // whenever buffer is null.
        Bitmap bitmap = this.buffer;
        if (bitmap != null) {
            recycleBitmap(bitmap);
            this.buffer = null;
            recycleBitmap(this.backBuffer);
            this.backBuffer = null;
        }
        for (ShareDocPageInfo shareDocPageInfo : this.shapes) {
            shareDocPageInfo.release();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Buffers are obtained lazily at draw time, when the view has a size; nulling the canvases
        // forces them to be rebuilt for the new bitmaps.
        if (this.buffer == null) {
            this.buffer = obtainBitmap(this);
            this.backBuffer = obtainBitmap(this);
            this.bufferCanvas = null;
            this.backBufferCanvas = null;
        }

        // If allocation failed, nothing is drawn and buffer stays null, so the next draw tries
        // again.
        if (this.buffer == null) {
            Logger.log("ShareDocOverlayView", "onDraw null buffer");
            return;
        }
        if (this.bufferCanvas == null) {
            this.bufferCanvas = new Canvas(this.buffer);
            this.backBufferCanvas = new Canvas(this.backBuffer);
        }
        // Each frame starts from a fully transparent buffer; the back buffer is not cleared here
        // and is left to the shapes.
        this.bufferCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        long now = SystemClock.uptimeMillis();
        for (ShareDocPageInfo shareDocPageInfo : this.shapes) {
            shareDocPageInfo.draw(this.bufferCanvas, this.backBufferCanvas, this.backBuffer, this.photoWidth, this.photoHeight, this.photoX, this.photoY, this.photoAlpha, now);
        }
        // Only the photo rectangle is shown; after setPhotoParams(100, 50, 10, 20, a) the clip is
        // (10, 20, 110, 70).
        canvas.clipRect(clipRect);
        canvas.drawBitmap(this.buffer, 0.0F, 0.0F, this.paint);
        try {
            canvas.restore();
        } catch (IllegalStateException ignored) {
        }
    }

    public void setPhotoParams(float width, float height,
                               float x, float y, float alpha) {
        this.photoWidth = width;
        this.photoHeight = height;
        this.photoX = x;
        this.photoY = y;
        this.photoAlpha = alpha;
        this.clipRect.set(x, y, width + x, height + y);
        invalidate();
    }

    /**
     * Copies the collection so later changes made by the caller don't reach drawing, and null
     * resets the list to empty. An animating shape starts the handler loop; otherwise a single
     * redraw is requested.
     */
    public void setShapeList(Collection<ShareDocPageInfo> shpList) {
        if (shpList == null) {
            this.shapes = EMPTY_SHAPES;
        }
        else {
            this.shapes = new java.util.ArrayList<ShareDocPageInfo>(shpList);
        }
        if (hasAnimatingShape()) {
            this.handler.sendEmptyMessage(1000);
        }
        else {
            invalidate();
        }
    }

}
