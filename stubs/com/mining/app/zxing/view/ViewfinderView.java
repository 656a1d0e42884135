// Stand-in for com.mining.app.zxing.view.ViewfinderView (QR scanner code of the "com.mining.app.zxing" kind bundled with the product, outside SDK, not served by a registry): the view over the camera preview that
// darkens all but the scan frame, marks the frame's corners and moves a scan line through it while scanning.
// The frame is a centred square for codes, a wide (or, vertical, a tall) card-shaped one for business cards.
package com.mining.app.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    private static final long FRAME_DELAY_MS = 16;
    private static final int MASK_COLOR = 0x60000000;
    /** Width over height of a business card. */
    private static final float CARD_RATIO = 1.6f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private boolean scanCard;
    private boolean verticalCard;
    private boolean animating;
    private int lineOffset;

    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmIsScanCard(boolean scanCard) {
        this.scanCard = scanCard;
        refreshScanFrame();
    }

    public void setmISVerticalScanCard(boolean vertical) {
        this.verticalCard = vertical;
    }

    /** The scan frame in the view's pixels. */
    public Rect getScanFrame() {
        computeFrame();
        return new Rect(frame);
    }

    private void computeFrame() {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            frame.setEmpty();
            return;
        }
        int fw;
        int fh;
        if (!scanCard) {
            fw = fh = (int) (Math.min(w, h) * 0.65f);
        } else if (verticalCard) {
            fh = (int) (h * 0.7f);
            fw = Math.min((int) (fh / CARD_RATIO), (int) (w * 0.85f));
        } else {
            fw = (int) (w * 0.85f);
            fh = (int) (fw / CARD_RATIO);
        }
        int left = (w - fw) / 2;
        int top = (h - fh) / 2;
        frame.set(left, top, left + fw, top + fh);
    }

    /** The frame's shape changed: it is measured and drawn again. */
    public void refreshScanFrame() {
        computeFrame();
        invalidate();
    }

    public void refresh() {
        invalidate();
    }

    public void drawViewfinder() {
        invalidate();
    }

    public void startScanAnimation() {
        animating = true;
        invalidate();
    }

    public void stopScanAnimation() {
        animating = false;
        lineOffset = 0;
        invalidate();
    }

    public void onPreviewStart() {
        startScanAnimation();
    }

    public void onPreviewStop() {
        stopScanAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        computeFrame();
        if (frame.isEmpty()) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, w, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, w, h, paint);

        float density = getResources().getDisplayMetrics().density;
        int corner = (int) (16 * density);
        int thick = Math.max(2, (int) (3 * density));
        paint.setColor(Color.GREEN);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        if (animating) {
            int y = frame.top + lineOffset;
            canvas.drawRect(frame.left + thick, y, frame.right - thick, y + thick, paint);
            lineOffset = (lineOffset + Math.max(1, (int) (2 * density))) % Math.max(1, frame.height() - thick);
            postInvalidateDelayed(FRAME_DELAY_MS, frame.left, frame.top, frame.right, frame.bottom);
        }
    }
}
